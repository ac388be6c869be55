/*
 * Launches MainActivity under Robolectric on devices that report different GLES versions and
 * checks what the launch builds: with GLES 2.0, a layout holding the text field and the GL view
 * wired to its renderer, listener and field; below that, a toast and a finish.
 * MainActivityJobsTest reuses both helpers to reach a running activity and its views.
 */
package com.talrira.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.text.InputFilter;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The start: Android launches MainActivity, the game screen opens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityLaunchTest {

	/** Starts MainActivity as Android does, on a device that reports the given GLES version. */
	static ActivityController<MainActivity> launch(int reqGlEsVersion) {
		// reqGlEsVersion holds the major version in its upper 16 bits and the minor version in the
		// lower, so 0x20000 is 2.0 and 0x10001 is 1.1.
		ConfigurationInfo info = new ConfigurationInfo();
		info.reqGlEsVersion = reqGlEsVersion;
		ActivityManager am = RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class);
		shadowOf(am).setDeviceConfigurationInfo(info);
		// setup() takes the activity through create, start and resume, so everything the launch
		// builds exists on return.
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	static RelativeLayout gameLayout(MainActivity activity) {
		// The activity's own layout is the first child of the content view.
		ViewGroup content = activity.findViewById(android.R.id.content);
		return (RelativeLayout) content.getChildAt(0);
	}

	@Test
	public void opensTheGameScreenOnGles2() {
		MainActivity activity = launch(0x20000).get();

		RelativeLayout layout = gameLayout(activity);
		Cocos2dxEditText field = (Cocos2dxEditText) layout.getChildAt(0);
		InputFilter.LengthFilter filter = (InputFilter.LengthFilter) field.getFilters()[0];
		assertEquals(15, filter.getMax());

		Cocos2dxGLSurfaceView view = (Cocos2dxGLSurfaceView) layout.getChildAt(1);
		assertTrue(ReflectionHelpers.getField(view, "mRenderer") instanceof Cocos2dxRenderer);
		// The activity is the GL view's key listener, the link that carries controller keys on to
		// the game.
		assertSame(activity, view.mKeyEventListener);
		assertSame(field, ReflectionHelpers.getField(view, "mTextField"));

		assertEquals("Talrira Game", activity.getAppName());
		assertEquals(1, MainActivity.isFacebookLikeIAPPerformed());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void finishesWithoutGles2() {
		MainActivity activity = launch(0x10001).get();

		assertEquals("Your device doesn't support OpenGLES 2.0", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
