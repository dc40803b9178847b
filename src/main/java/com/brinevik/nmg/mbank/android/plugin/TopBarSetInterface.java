package com.brinevik.nmg.mbank.android.plugin;

/**
 * 顶栏设置接口
 * 
 */
public interface TopBarSetInterface {
	/**
	 * 设置标题栏文本
	 * 
	 * @param title
	 *            要设置的标题内容
	 */
	public void initPageTitle(final String title);

}
