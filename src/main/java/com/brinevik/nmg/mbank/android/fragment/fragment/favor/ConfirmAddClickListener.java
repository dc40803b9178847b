/*
 * Saves the favorites chosen in AddFavorMenuFragment and then closes it. Checked menus that are
 * not home menus are gathered into addedMenus, and the stored favorites are cleared and replaced.
 * A success toast is shown unless the selection matches the earlier favorites, and the fragment is
 * popped in every case.
 */
package com.brinevik.nmg.mbank.android.fragment.fragment.favor;

import android.view.View;

import com.brinevik.nmg.mbank.android.database.FavorMenuDao;
import com.brinevik.nmg.mbank.android.model.menu.FavorMenu;
import com.brinevik.ui.ToastUtil;

final class ConfirmAddClickListener implements View.OnClickListener {

    ConfirmAddClickListener(AddFavorMenuFragment fragment) {
        this.fragment = fragment;
    }

    final AddFavorMenuFragment fragment;

    @Override
    public final void onClick(View v) {
        boolean isAdd = true;

        // 循环判断已添加的menu里面是否包含新添加的菜单
        for (int i = 0; i < fragment.canAddMenus.size(); i++) {
            FavorMenu menu = fragment.canAddMenus.get(i);
            if (menu.isChecked() && !fragment.containsMenu(menu)) {
                fragment.addedMenus.add(menu);
            }
        }

        // Clearing happens before the size check, so when nothing is added the stored favorites
        // end up empty and no toast appears.
        FavorMenuDao.getInstance(fragment.activity).clearFavors();
        if (fragment.addedMenus.size() > 0) {
            FavorMenuDao.getInstance(fragment.activity).saveFavors(fragment.addedMenus);

            // Equal size and equal codes in the same order count as unchanged. Existing A, B with
            // added A, B shows no toast, while A, C differs at index 1 and shows it.
            if (fragment.existingMenus.size() == fragment.addedMenus.size()) {
                // 判断用户添加的菜单是否改变 如果没有变化 则不提示
                isAdd = false;
                // 先判断长度相同 然后循环判断菜单是否改变
                for (int i = 0; i < fragment.existingMenus.size(); i++) {
                    FavorMenu especiallyMenu = fragment.existingMenus.get(i);
                    if (!especiallyMenu.getCode().equals(
                            fragment.addedMenus.get(i).getCode())) {
                        // 菜单改变 跳出循环
                        isAdd = true;
                        break;
                    }
                }
            }

            if (isAdd) {
                ToastUtil.showShort(fragment.activity, "添加成功");
            }
        }
        fragment.activity.popFragmentBackStack();
    }

}
