/*
 * An Activity subclass whose only member is a private static boolean that starts false.
 */
package com.brinevik.android.view.keyboard;

import android.app.Activity;

public class SysClientJsImpl extends Activity {

	private static boolean initialized;
	
	

}
