package com.brinevik.android.view.keyboard;

/**
 * Receives the keyboard's input buffer after each key (listener mode of KeyboardView).
 */
public interface DigitUpdateListener {

	/**
	 * @param buffer 输入内容（加密时为密文）
	 * @param length 已输入的字符数
	 * @param encrypted 是否加密
	 */
	void updateDigitNumber(StringBuffer buffer, int length, boolean encrypted);
}
