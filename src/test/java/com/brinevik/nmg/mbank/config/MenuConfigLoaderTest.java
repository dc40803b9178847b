/*
 * Checks the menu tree that MenuConfigLoader serves. There are eight top menus in the MBANK group.
 * Every top-level menu has parent "0", and each submenu points back to its top menu's id with type
 * "1". Menu 110001 has no submenus. The home menus start with 110000, and none of them can be
 * deleted.
 */
package com.brinevik.nmg.mbank.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brinevik.nmg.mbank.android.model.menu.FavorMenu;

import org.junit.Test;

import java.util.List;

public class MenuConfigLoaderTest {

	@Test
	public void groupsAndSubMenusHangTogether() {
		List<FavorMenu> mbank = MenuConfigLoader.getTopMenusByGroup("MBANK");
		assertEquals(8, mbank.size());
		for (FavorMenu top : MenuConfigLoader.getTopLevelMenus()) {
			assertEquals("0", top.getParentId());
			for (FavorMenu sub : MenuConfigLoader.getSubMenus(top.getId())) {
				assertEquals(top.getId(), sub.getParentCode());
				assertEquals("1", sub.getType());
			}
		}
		assertTrue(MenuConfigLoader.getSubMenus("110001").isEmpty());
	}

	@Test
	public void homeMenusAreDefaultsThatCannotBeDeleted() {
		List<FavorMenu> home = MenuConfigLoader.getHomeMenus();
		assertEquals("110000", home.get(0).getCode());
		for (FavorMenu menu : home) {
			assertFalse(menu.isDeletable());
		}
	}
}
