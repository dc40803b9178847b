/*
 * Menu screen that reuses the base menu fragment, supplying the shared menu layout, a fixed title
 * and the top-level items of the "LIFE" menu group.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.life;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.fragment.fragment.MenuFragment;
import com.brinevik.nmg.mbank.config.MenuConfigLoader;

//生活类功能

public class LifeFragment extends MenuFragment {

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
        if (topBar != null)
            topBar.setTitle("移动生活");
    }

    @Override
    protected final void reloadMenus() {
        // Reloads the group each time and reattaches the adapter so the grid redraws with the new
        // items.
        firstMenuItems = MenuConfigLoader.getTopMenusByGroup("LIFE");
        firstMenuAdapter.setItems(firstMenuItems);
        firstMenuGrid.setAdapter(firstMenuAdapter);
    }

}
