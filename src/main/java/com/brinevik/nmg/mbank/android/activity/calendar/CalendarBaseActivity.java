/*
 * Base for the calendar screens. onCreate sets the layout from getLayoutId, then calls initViews
 * and then initData, so a subclass can use views and fields from initViews when it loads data. The
 * lifecycle callbacks keep the shared static foreground flags in AppConfig current.
 */
package com.brinevik.nmg.mbank.android.activity.calendar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.brinevik.android.fragment.activity.YTFragmentActivity;
import com.brinevik.nmg.mbank.config.AppConfig;

/**
 * @类描述：日历基类
 */
public abstract class CalendarBaseActivity extends YTFragmentActivity {

	public Context context;

	public Activity activity;

	/**
	 * 设置布局文件的ID
	 */
	protected abstract int getLayoutId();

	/**
	 * 初始化视图控件
	 */
	protected abstract void initViews();

	/**
	 * 加载数据
	 */
	protected abstract void initData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());

		initViews();
		initData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The foreground flag is cleared on pause and set again on start and resume.
		AppConfig.isForeground = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resuming also clears the background flag, which nothing here sets.
		AppConfig.isBackground = false;
		AppConfig.isForeground = true;
	}

	@Override
	public void onStart() {
		super.onStart();
		AppConfig.isForeground = true;
	}

}
