package com.brinevik.nmg.mbank.android.fragment.fragment;

import android.view.View;

final class MenuFragmentSecondaryClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    MenuFragmentSecondaryClickListener(MenuFragment paramMenuFragment) {
        this.fragment = paramMenuFragment;
    }

    public final void onClick(View paramView) {
        MenuFragment.closeSecondMenu(this.fragment);
    }
}
