/*
 * Tab listener for WebViewAct that maps the tapped icon to a tab number from 1 to 4. When that
 * number differs from the session's skin type, it saves the number, reopens MainActivity with
 * twodime set to "true", and finishes the web view.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.content.Intent;
import android.view.View;

import com.brinevik.nmg.mbank.android.R;

final class WebViewActTabClickListener implements View.OnClickListener {
    final WebViewAct activity;

    WebViewActTabClickListener(WebViewAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.ivFavor:
            activity.selectedTab = 1;
            break;
        case R.id.ivMbank:
            activity.selectedTab = 2;
            break;
        case R.id.ivLife:
            activity.selectedTab = 3;
            break;
        case R.id.ivFinance:
            activity.selectedTab = 4;
            break;

        default:
            break;
        }
        // Example: with skin type 2, tapping ivMbank sets tab 2 and nothing happens, while tapping
        // ivLife sets 3 and switches. An unknown id keeps the old tab.
        if (activity.selectedTab != activity.session.getSkinType()) {
            activity.session.setSkinType(activity.selectedTab);
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("twodime", "true");
            activity.startActivity(intent);
            activity.finish();
        }
    }

}
