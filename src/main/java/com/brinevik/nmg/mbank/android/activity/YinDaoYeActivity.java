/*
 * Shows the guide as a swipeable pager of four drawable images, with back disabled. onCreate
 * stores the version name under "ver" and sets "isShowYinDaoYe" to false before the pager appears,
 * and the adapter builds one MyFragment per image.
 */
package com.brinevik.nmg.mbank.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.brinevik.nmg.mbank.android.R;
import com.brinevik.ui.ViewFormatter;

/**
 * 引导页
 */
public class YinDaoYeActivity extends FragmentActivity {

	private ViewPager viewPager;
	private SharedPreferences prefs;

	/**
	 * The page count and each page's drawable come from this array, so adding an entry adds a
	 * page.
	 */
	int[] pageImages = { R.drawable.yindaoye1, R.drawable.yindaoye2,
			R.drawable.yindaoye3, R.drawable.yindaoye4 };

	final class GuidePagerAdapter extends FragmentPagerAdapter {

		Activity activity;

		public GuidePagerAdapter(FragmentManager fm, Activity activity) {
			super(fm);
			this.activity = activity;
		}

		@Override
		public final int getCount() {
			return pageImages.length;
		}

		@Override
		public final Fragment getItem(int index) {
			// FragmentPagerAdapter calls this only when a page's fragment isn't already held,
			// passing an index from 0 to getCount() - 1.
			MyFragment frag = new MyFragment();
			frag.configure(pageImages[index], index, activity);
			return frag;
		}
	}

	// 引导页中屏蔽返回键
	@Override
	public void onBackPressed() {}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpager_llayout);
		prefs = getSharedPreferences("yinDaoYeSharedPreferences",
				Context.MODE_PRIVATE);
		// 保存当前版本号并标记引导页已显示
		String version = ViewFormatter.getVersionName(this);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString("ver", version);
		edit.putBoolean("isShowYinDaoYe", false);
		// commit writes synchronously before the pager is set up, so both values are saved even if
		// the user leaves partway through the guide.
		edit.commit();
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(new GuidePagerAdapter(getSupportFragmentManager(),
				YinDaoYeActivity.this));
	}
}
