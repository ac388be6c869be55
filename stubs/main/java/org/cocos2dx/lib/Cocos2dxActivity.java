/*
 * Stand-in for the Cocos2d-x engine's Java activity: the engine is not rebuilt here. It holds only
 * what MainActivity uses, and the calls that the engine makes into the activity.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public abstract class Cocos2dxActivity extends Activity {

	private static final int FULL_SCREEN_FLAGS = View.SYSTEM_UI_FLAG_FULLSCREEN
			| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

	protected static Cocos2dxGLSurfaceView mGLView;

	private static String sPackageName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxUserDefault.setContext(this);
	}

	public void setPackageName(String packageName) {
		sPackageName = packageName;
	}

	/** Keeps the game full screen: hides the system bars again whenever they show. */
	protected void registerUiChangeListener() {
		final View decorView = getWindow().getDecorView();
		decorView.setSystemUiVisibility(FULL_SCREEN_FLAGS);
		decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
			@Override
			public void onSystemUiVisibilityChange(int visibility) {
				if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
					decorView.setSystemUiVisibility(FULL_SCREEN_FLAGS);
				}
			}
		});
	}

	public abstract void onMessage(int what, String msg);

	public abstract void onRequestGooglePlayIAP(String productId, String userData);

	public abstract void onRequestGooglePlayIAP(String productId);

	public abstract void onRequestGooglePlayIAPRestore();

	public abstract void onRequestGetJarIAP(String productId, String name, String description, int price);
}
