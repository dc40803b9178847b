/*
 * Handles taps on the installment date field by opening the main activity's date picker for
 * R.id.txtDate, passing the fragment's rootView and the activity.
 */
package com.brinevik.android.activity.cacle;

import android.view.View;

import com.brinevik.basic.R;

/**
 * 计算器-理财类-分期理财日期编辑框点击时触发的操作
 */
final class InstallmentDateClickListener implements View.OnClickListener {
	/**
	 * 计算-理财类-分期理财Fragment对象
	 */
	private final CalculatorInstallmentFragment fragment;

	InstallmentDateClickListener(CalculatorInstallmentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.mainActivity.showDatePicker(R.id.txtDate, fragment.rootView, fragment.mainActivity);// 弹出日期的对话框
	}
}
