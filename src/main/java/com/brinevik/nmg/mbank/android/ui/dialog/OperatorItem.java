/*
 * Holds an operator's name and code; toString returns the name, which OperatorDialog's adapter
 * shows as each row's text.
 */
package com.brinevik.nmg.mbank.android.ui.dialog;

import com.brinevik.base.BaseBean;

/**
 * 运营商列表
 *
 */
public final class OperatorItem extends BaseBean {

	// 运营商名称
	private String name;
	// 运营商代码
	private String code;

	public OperatorItem(String name, String code) {
		this.name = name;
		this.code = code;
	}

	@Override
	public String toString() {
		return name;
	}

	public String getCode() {
		return code;
	}
}
