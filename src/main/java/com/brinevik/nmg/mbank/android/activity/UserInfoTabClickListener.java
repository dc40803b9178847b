/*
 * Tab listener for UserInformationListItemActivity that maps the tapped icon to a tab number from
 * 1 to 4. For any tab other than 3, it saves the number as the session skin type, reopens
 * MainActivity with the twodime extra set to "true", and finishes this screen.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.content.Intent;
import android.view.View;

import com.brinevik.nmg.mbank.android.R;

final class UserInfoTabClickListener implements View.OnClickListener {
    final UserInformationListItemActivity activity;

    UserInfoTabClickListener(UserInformationListItemActivity parent) {
        activity = parent;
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

        // An unknown view id leaves selectedTab at its previous value, which is still acted on
        // below.
        default:
            break;
        }
        // Example: tapping ivLife sets tab 3 and the screen stays, while ivFinance sets tab 4 and
        // switches to MainActivity.
        if (activity.selectedTab != 3) {
            activity.session.setSkinType(activity.selectedTab);
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("twodime", "true");
            activity.startActivity(intent);
            activity.finish();
        }
    }

}
