/*
 * Click listener that closes the fragment it was built with by calling its closeFragment, which
 * pops the host's back stack.
 */
package com.brinevik.android.fragment.fragment;

import android.view.View;

final class BaseFragmentClickListener implements View.OnClickListener{
	final YTBaseFragment fragment;

	BaseFragmentClickListener(YTBaseFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		fragment.closeFragment();
	}
}
