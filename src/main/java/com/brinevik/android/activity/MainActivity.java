/*
 * Shows the main layout and hands test-button clicks to TestButtonListener. When the activity is
 * destroyed, ApiClient cancels the requests tied to this activity before the normal teardown.
 */
package com.brinevik.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.brinevik.basic.R;
import com.brinevik.net.ApiClient;

public class MainActivity extends Activity {
	int number = 0;

	/**
	 * Kept volatile; TestButtonListener resets all five of these to zero on each click.
	 */
	volatile int countA = 0;
	volatile int countB = 0;
	volatile int countC = 0;
	volatile int countD = 0;
	volatile int countE = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// 为按钮添加事件
		((Button) findViewById(R.id.btnTest)).setOnClickListener(new TestButtonListener(this));
	}

	/**
	 * 取消所有请求
	 */
	@Override
	protected void onDestroy() {
		ApiClient.cancelRequests(this);
		super.onDestroy();
	}

}
