/*
 * Handles message 5, which carries a URL in obj and is sent by OperatorSelectListener2 for the
 * management page. It schedules a preview restart unless a result is pending, pauses scanning and
 * stores the URL as the pay URL. It then shows the URL in a WebViewFragment when the user is
 * logged in, or opens LoginActivity otherwise.
 */
package com.brinevik.nmg.mbank.android.activity.twodimentioncode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.LoginActivity;
import com.brinevik.nmg.mbank.android.state.AppState;
import com.brinevik.nmg.mbank.android.fragment.fragment.WebViewFragment;

final class ManageResultHandler extends Handler {
	final CaptureActivity activity;

	ManageResultHandler(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// The cast runs before the switch, so every message sent here must carry a String or null
		// in obj.
		String url = (String) message.obj;
		switch (message.what) {
			case 5:
				// OperatorSelectListener2 sets isResultPending before sending, so that path skips
				// the 4-second restart. The flag is then cleared for the next message.
				if (!activity.isResultPending){
					activity.captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, 4000);
				}
				activity.isResultPending = false;
				CaptureActivity.pauseScan(activity);
				AppState.getInstance().setPayUrl(url);
				if (AppState.getInstance().isLoggedIn()){
					// Existing fragments are cleared and the normal top bar is hidden before the
					// web page replaces the central layout.
					activity.clearFragments();
					WebViewFragment fragment = new WebViewFragment(CaptureActivity.needCameraRestart,activity.activity);
					Bundle bundle = new Bundle();
					bundle.putString("URL",url);
					fragment.setArguments(bundle);
					activity.topBarNormal.setVisibility(View.GONE);
					activity.replaceFragment(R.id.central_layout, fragment,true);
				} else {
					activity.startActivity(new Intent(activity.activity,LoginActivity.class));
				}
				break;
			default:
				break;
		}
	}
}
