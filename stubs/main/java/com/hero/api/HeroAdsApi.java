/*
 * Stand-in for the ad SDK: no ad network is reached here. An ad is only logged and reported as
 * played through; a toast is a plain Android toast.
 */
package com.hero.api;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

public class HeroAdsApi {

	private static final String TAG = "HeroAdsApi";

	private static final int AD_STATE_COMPLETED = 1;

	private static Activity sActivity;

	public static void mainActivityInit(Activity activity) {
		sActivity = activity;
		Log.d(TAG, "mainActivityInit");
	}

	public static void onPause(Activity activity) {
		Log.d(TAG, "onPause");
	}

	public static void onResume(Activity activity) {
		Log.d(TAG, "onResume");
	}

	public static void showAD(String name, int type, IHeroAdsListener listener) {
		Log.d(TAG, "showAD " + name);
		listener.onAdsCurrentState(AD_STATE_COMPLETED);
	}

	public static void showToast(String text) {
		Toast.makeText(sActivity, text, Toast.LENGTH_SHORT).show();
	}
}
