package com.brinevik.nmg.mbank.android.fragment.fragment.life;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brinevik.net.ApiClient;
import com.brinevik.nmg.mbank.android.R;
import com.brinevik.nmg.mbank.android.activity.MainActivity;
import com.brinevik.nmg.mbank.android.model.menu.FavorMenu;
import com.brinevik.nmg.mbank.config2.UrlConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import bankserver.BankServer;

/** The main screen and the stand-in bank server; screens are opened from the LIFE tab's menus. */
@RunWith(RobolectricTestRunner.class)
public abstract class LifeScreensBase {

	BankServer server;
	MainActivity main;
	private String oldBaseUrl;
	private final Map<String, String> oldUrls = new HashMap<String, String>(UrlConfig.urlMap);

	@Before
	public void startMain() {
		server = BankServer.start(0);
		oldBaseUrl = ApiClient.baseUrl;
		ApiClient.baseUrl = server.baseUrl();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
	}

	@After
	public void stop() {
		server.stop();
		ApiClient.baseUrl = oldBaseUrl;
		UrlConfig.urlMap.putAll(oldUrls);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	interface Condition {
		boolean holds();
	}

	/** Runs the main looper until the condition holds (at most about 5 s). */
	static void waitFor(Condition condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.holds(); i++) {
			idle();
			Thread.sleep(10);
		}
		idle();
	}

	void open(Fragment fragment) {
		main.showFragment(fragment, true);
		idle();
	}

	/** A view of the screen shown now. */
	View view(int id) {
		return main.getSupportFragmentManager().findFragmentById(R.id.fragments_contain).getView().findViewById(id);
	}

	void click(int id) {
		view(id).performClick();
		idle();
	}

	void type(int id, String text) {
		((TextView) view(id)).setText(text);
		idle();
	}

	String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	/** Opens a LIFE tab item the way a user does: the tab, then each menu name in its grid. */
	void openMenu(String... names) {
		main.findViewById(R.id.ivLife).performClick();
		idle();
		for (String name : names) {
			GridView grid = (GridView) view(R.id.gvFirstMenu);
			int position = find(grid, name);
			if (position < 0) {
				grid = (GridView) view(R.id.gvSecondMenu);
				position = find(grid, name);
			}
			grid.performItemClick(null, position, position);
			idle();
		}
	}

	private static int find(GridView grid, String name) {
		for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
			if (name.equals(((FavorMenu) grid.getAdapter().getItem(i)).getName())) {
				return i;
			}
		}
		return -1;
	}

	/** Opens the rates hub (menu 260000), waits for the rates and opens one of its rows. */
	void openFromHub(int row) throws InterruptedException {
		openMenu("金融计算器");
		final View lumpsum = view(R.id.llayoutLumpsumSave);
		waitFor(new Condition() {
			@Override
			public boolean holds() {
				return lumpsum.isClickable();
			}
		});
		click(row);
	}
}
