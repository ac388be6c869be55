/*
 * Stand-in for the Cocos2d-x engine's user defaults: the engine is not rebuilt here. Values live
 * in the engine's one SharedPreferences file.
 */
package org.cocos2dx.lib;

import android.content.Context;

public class Cocos2dxUserDefault {

	public static final String PREFS_NAME = "Cocos2dxPrefsFile";

	private static Context sContext;

	static void setContext(Context context) {
		sContext = context.getApplicationContext();
	}

	public static int getIntegerForKey(String key, int defaultValue) {
		return sContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(key, defaultValue);
	}
}
