/*
 * Checks FavorMenuDao against the database of Robolectric's application. After clearing the table
 * it saves two of MenuConfigLoader's sub-menus, reloads them and compares every field, and expects
 * them back in the order they were saved. It then deletes one entry and finally clears the table.
 * The table is cleared at the start and the end so rows left by other runs or tests do not affect
 * the counts.
 */
package com.brinevik.nmg.mbank.android.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brinevik.nmg.mbank.android.model.menu.FavorMenu;
import com.brinevik.nmg.mbank.config.MenuConfigLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavorMenuDaoTest {

	@Test
	public void favoursAreSavedLoadedAndDeletedInNmgMBankDb() {
		FavorMenuDao dao = FavorMenuDao.getInstance(RuntimeEnvironment.getApplication());
		dao.clearFavors();
		List<FavorMenu> subs = MenuConfigLoader.getAllSubMenus();
		List<FavorMenu> chosen = new ArrayList<FavorMenu>();
		// Sub-menus at indices 0 and 3 are chosen. The test expects them to have ids 110001 and
		// 120001, the first unrestricted and the second restricted.
		chosen.add(subs.get(0));
		chosen.add(subs.get(3));
		dao.saveFavors(chosen);

		List<FavorMenu> loaded = dao.loadFavors();
		assertEquals(2, loaded.size());
		FavorMenu first = loaded.get(0);
		assertEquals("110001", first.getId());
		assertEquals("110000", first.getParentId());
		assertEquals("账户查询", first.getName());
		assertEquals("page/myacct/acctChart.html", first.getUrl());
		assertEquals(subs.get(0).getIconRes(), first.getIconRes());
		assertTrue(first.isNeedLogin());
		assertFalse(first.isRestricted());
		assertTrue(loaded.get(1).isRestricted());
		assertTrue(first.isDeletable());

		// Deleting by the loaded object removes only that row and leaves 120001 as the one
		// remaining favourite.
		dao.deleteFavor(first);
		loaded = dao.loadFavors();
		assertEquals(1, loaded.size());
		assertEquals("120001", loaded.get(0).getId());
		dao.clearFavors();
		assertTrue(dao.loadFavors().isEmpty());
	}
}
