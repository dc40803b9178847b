/*
 * Opens SetIpActivity from the server address button. FavorFragment shows that button only when
 * AppConstants.debugMode is set, but attaches this listener either way.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.content.Intent;
import android.view.View;

import com.brinevik.nmg.mbank.android.activity.SetIpActivity;

final class SetIpClickListener implements View.OnClickListener {

    SetIpClickListener(FavorFragment fragment) {
        this.fragment = fragment;
    }

    final FavorFragment fragment;

    @Override
    public final void onClick(View v) {

        Intent intent = new Intent(fragment.activity, SetIpActivity.class);

        fragment.activity.startActivity(intent);

    }

}
