/*
 * Lets the user pick favorite menus from a checklist. initData builds the list as each top-level
 * menu followed by its submenus, pre-checks entries that are stored favorites or home menus, and
 * hands the list to FavorMenuAdapter. Taps toggle only entries outside the home menus. The title
 * bar's right button passes control to ConfirmAddClickListener, which reads canAddMenus,
 * existingMenus and addedMenus from this fragment, and its left button pops the back stack.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brinevik.android.fragment.fragment.YTBaseFragment;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.adapter.menu.FavorMenuAdapter;
import com.brinevik.nmg.mbank.android.model.menu.FavorMenu;
import com.brinevik.nmg.mbank.android.ui.TitleBar;
import com.brinevik.nmg.mbank.android.database.FavorMenuDao;
import com.brinevik.nmg.mbank.config.MenuConfigLoader;

import java.util.ArrayList;
import java.util.List;

public class AddFavorMenuFragment extends YTBaseFragment implements
        AdapterView.OnItemClickListener {

    /** 菜单 */
    private ListView menuListView;
    private TitleBar topBar;

    /** 适配器 */
    private FavorMenuAdapter adapter;

    /** 用户已添加的菜单 */
    List<FavorMenu> existingMenus;
    /** 用户新添加的菜单 */
    List<FavorMenu> addedMenus;
    /** 所有菜单 */
    ArrayList<FavorMenu> canAddMenus;

    /**
     * Home menus from MenuConfigLoader. containsMenu matches against them by code, and their
     * entries stay checked and cannot be toggled.
     */
    private List<FavorMenu> allMenus;

    @Override
    public final int getLayoutId() {
        return R.layout.add_menu_fragment;
    }

    @Override
    public final void initViews() {
        menuListView = (ListView) rootView.findViewById(R.id.lvCanAddMenu);

        adapter = new FavorMenuAdapter(activity);

        menuListView.setOnItemClickListener(this);
        View barView = rootView.findViewById(R.id.topBar);
        // The title bar is wired only when the layout has a topBar view; without it the fragment
        // has no back or done button.
        if (barView != null) {
            topBar = new TitleBar(activity, barView);
            topBar.setTitle("添加应用");
            topBar.setLeftButton(true, new BackClickListener(this));
            topBar.setRightButton("完成", true, new ConfirmAddClickListener(this));
        }
    }

    @Override
    public final void initData() {
        canAddMenus = new ArrayList<FavorMenu>();
        allMenus = MenuConfigLoader.getHomeMenus();

        ArrayList<FavorMenu> primaryMenus = MenuConfigLoader
                .getTopLevelMenus();
        ArrayList<FavorMenu> secondaryMenus = MenuConfigLoader
                .getAllSubMenus();

        // Example: top-level P1, P2 with submenus S1 (parent P1), S2 (parent P2) and S3 (parent
        // P1) give P1, S1, S3, P2, S2. A submenu whose parent code matches no top-level menu is
        // left out.
        for (FavorMenu primaryMenu : primaryMenus) {
            canAddMenus.add(primaryMenu);
            for (FavorMenu menu : secondaryMenus) {
                if (primaryMenu.getCode().equals(menu.getParentCode())) {
                    canAddMenus.add(menu);
                }
            }
        }

        existingMenus = FavorMenuDao.getInstance(activity)
                .loadFavors();

        // Matching is by code. A menu found in either the saved favorites or the home menus ends
        // up checked, and the break in the first inner loop does not skip the second loop.
        for (int i = 0; i < canAddMenus.size(); i++) {
            FavorMenu menu = canAddMenus.get(i);
            for (int j = 0; j < existingMenus.size(); j++) {
                FavorMenu menuTemp = existingMenus.get(j);
                if (menu.getCode().equals(menuTemp.getCode())) {
                    canAddMenus.get(i).setChecked(true);
                    break;
                }
            }
            for (FavorMenu menuTemp : allMenus) {
                if (menu.getCode().equals(menuTemp.getCode())) {
                    canAddMenus.get(i).setChecked(true);
                    break;
                }
            }
        }

        adapter.setItems(canAddMenus);
        menuListView.setAdapter(adapter);
        addedMenus = new ArrayList<FavorMenu>();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Home menus are skipped here, so they keep the checked state set in initData.
        if (!containsMenu(canAddMenus.get(position))) {
            if (canAddMenus.get(position).isChecked()) {
                canAddMenus.get(position).setChecked(false);
            } else {
                canAddMenus.get(position).setChecked(true);
            }
            adapter.setItems(canAddMenus);
            adapter.notifyDataSetChanged();
        }
    }

    final boolean containsMenu(FavorMenu menu) {
        for (FavorMenu menuTemp : allMenus) {
            if (menuTemp.getCode().equals(menu.getCode())) {
                return true;
            }
        }
        return false;
    }

}
