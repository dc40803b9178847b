/*
 * Holds a single static View slot that CachedViewHider reads; each new assignment replaces the
 * previous View.
 */
package com.brinevik.android.view.cache;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * 缓存的View(工具！)
 */
@SuppressLint("SimpleDateFormat")
public final class CachedViews {

	public static View cachedView = null;// 缓存的View
	
}
