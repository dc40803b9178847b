package com.brinevik.nmg.mbank.android.plugin;

/**
 * 供自定义插件实现的接口，用于设置标题栏文本及左右按钮
 * 
 */
public interface TopBarSetListener {

	/**
	 * 设置标题栏中间文本控件
	 * 
	 * @param title
	 *            标题
	 */
	void initPageTitle(String title);

	/**
	 * 设置标题栏左侧控件，并绑定回调函数
	 * 
	 * @param text
	 *            控件显示内容
	 * @param hasBg
	 *            是否有背景
	 * @param method
	 *            回调函数名
	 */
	void setLeftButton(String text, boolean hasBg, String method);

	/**
	 * 设置标题栏右侧控件，并绑定回调函数
	 * 
	 * @param text
	 *            控件显示内容
	 * @param hasBg
	 *            是否有背景
	 * @param method
	 *            回调函数名
	 */
	void setRightButton(String text, boolean hasBg, String method);

}
