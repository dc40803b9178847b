/*
 * Hides the View stored in CachedViews.cachedView by setting it GONE, and does nothing when no
 * View is stored.
 */
package com.brinevik.android.view;

import android.view.View;

import com.brinevik.android.view.cache.CachedViews;

/**
 * 缓存的View隐藏者__工具！
 */
public final  class CachedViewHider {
	
	/**
	 * 隐藏缓存的View
	 */
	public static void hideCachedView() {
		if (CachedViews.cachedView!=null) {
			CachedViews.cachedView.setVisibility(View.GONE);
		}
	}

}
