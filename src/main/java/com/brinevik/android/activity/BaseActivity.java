package com.brinevik.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

/**
 * Subclasses supply the layout and three init steps, which onCreate runs in a fixed order.
 */
public abstract class BaseActivity extends Activity {

	public Activity currentActivity;
	/** Other names of this activity used by the subclasses. */
	public Activity activity;
	public Activity context;
	/** 上次启动activity的时间（毫秒） */
	private long lastStartTime;

	/** 4-1 找到layout对应的资源 */
	protected abstract int getLayoutId();

	/** 4-2 初始化时首先被执行的方法; 常用于初始化组件 */
	protected abstract void initView();

	/** 4-3 初始化组件listeners */
	protected abstract void initListener();

	/** 4-4 初始化数据的方法; 常用于组件初始数据 */
	protected abstract void initData();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置不显示标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// 从布局文件中加载view
		if (getLayoutId() != 0) {
			// requestWindowFeature must stay before this call. A layout id of 0 skips it, so
			// initView then finds no views.
			setContentView(getLayoutId());
		}
		currentActivity = this;
		activity = this;
		context = this;

		// Views first, then listeners, then data, so initData may rely on listeners already being
		// bound.
		initView();
		initListener();
		initData();
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * 调用Activity不能重复点击问题
	 * */
	@Override
	public void startActivity(Intent intent) {
		boolean isTooFast = false;

		long now = System.currentTimeMillis();
		// Starts within one second of the last accepted start are dropped silently. lastStartTime
		// only moves on accepted starts.
		long distanceTimes = now - lastStartTime;
		if (0 < distanceTimes && distanceTimes < 1000) { // 第一次初始值为0无须
			isTooFast = true;
		} else {
			lastStartTime = now;
		}

		if (!isTooFast) {
			super.startActivity(intent);
		}
	}
	

}
