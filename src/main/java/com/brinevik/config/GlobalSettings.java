/*
 * Mutable static fields, three strings and one flag, shared process-wide.
 */
package com.brinevik.config;

public final class GlobalSettings {
	public static String value = "";
	public static boolean flag = false;
	public static String infosKey="NMG_SETTING_INFOS";
	public static String extra ="";
}
