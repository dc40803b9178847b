/*
 * Menu screen whose base fragment builds the grid and title bar; this subclass supplies the
 * layout, a fixed title and the top-level items of the "FINANCE" menu group.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.finance;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.fragment.fragment.MenuFragment;
import com.brinevik.nmg.mbank.config.MenuConfigLoader;

public class FinanceFragment extends MenuFragment {

    @Override
    public final int getLayoutId() {
        return R.layout.mbank_fragment;
    }

    @Override
    public final void onViewInflated() {
        super.onViewInflated();
    }

    @Override
    public final void initViews() {
        super.initViews();
        // Runs after super.initViews() and only when the base class has created a title bar.
        if (topBar != null)
            topBar.setTitle("投资理财");
    }

    @Override
    protected final void reloadMenus() {
        firstMenuItems = MenuConfigLoader.getTopMenusByGroup("FINANCE");
        firstMenuAdapter.setItems(firstMenuItems);
        firstMenuGrid.setAdapter(firstMenuAdapter);
    }

}
