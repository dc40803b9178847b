/*
 * Callback the host activity implements so MenuFragment can ask it to start login.
 */
package com.brinevik.nmg.mbank.android.fragment.listener;

public interface ActivityListener {
	
	public void onLoginRequired();
	
}
