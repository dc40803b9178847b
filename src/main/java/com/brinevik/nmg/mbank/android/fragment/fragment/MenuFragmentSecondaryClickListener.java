/*
 * Click handler that closes the menu fragment's second-level menu by passing the fragment to the
 * static MenuFragment.closeSecondMenu.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment;

import android.view.View;

final class MenuFragmentSecondaryClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    MenuFragmentSecondaryClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        MenuFragment.closeSecondMenu(this.fragment);
    }
}
