/*
 * Mobile-banking menu screen built on MenuFragment. initData sets the top bar's title only when
 * topBar exists, and reloadMenus fills the first-level menu grid from the "MBANK" menu group.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.mbank;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.fragment.fragment.MenuFragment;
import com.brinevik.nmg.mbank.config.MenuConfigLoader;

public class MBankFragment extends MenuFragment {

    @Override
    public final int getLayoutId() {
        return R.layout.mbank_fragment;
    }

    @Override
    public final void initViews() {
        super.initViews();
    }

    @Override
    public final void initData() {
        if (topBar != null) {
            topBar.setTitle("手机银行");
        }
        super.initData();
    }

    @Override
    protected final void reloadMenus() {
        this.firstMenuItems = MenuConfigLoader.getTopMenusByGroup("MBANK");
        // The freshly loaded list replaces the adapter's items before the adapter is attached to
        // the grid again.
        firstMenuAdapter.setItems(firstMenuItems);
        firstMenuGrid.setAdapter(firstMenuAdapter);
    }



}
