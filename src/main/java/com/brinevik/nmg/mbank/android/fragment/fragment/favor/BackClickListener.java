/*
 * Wired to the left button of the add-menu title bar, this pops the activity's fragment back stack
 * without saving any selection.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    BackClickListener(AddFavorMenuFragment fragment) {
        this.fragment = fragment;
    }

    final AddFavorMenuFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.activity.popFragmentBackStack();
    }

}
