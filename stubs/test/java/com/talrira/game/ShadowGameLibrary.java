/*
 * Stand-in for the game's native library "game", which is not built here. Robolectric routes
 * MainActivity's native calls to this shadow, which records, in order, what the game received.
 */
package com.talrira.game;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(MainActivity.class)
public class ShadowGameLibrary extends ShadowActivity {

	/** What the game received, one "name(arguments)" a call. */
	public static final List<String> received = new ArrayList<>();

	/**
	 * Each call is only appended here as text and never reaches the native game library, so
	 * nothing the game would do in response happens in these tests.
	 */
	private static void receive(String call) {
		received.add(call);
	}

	@Implementation
	protected static void onControllerKeyEvent(int keyCode, boolean down) {
		receive("onControllerKeyEvent(" + keyCode + ", " + down + ")");
	}

	@Implementation
	protected static void onVideoStartedSuccess() {
		receive("onVideoStartedSuccess()");
	}

	@Implementation
	protected static void onVideoCompletedSuccess() {
		receive("onVideoCompletedSuccess()");
	}

	@Implementation
	protected static void interstialClosed(boolean closed) {
		receive("interstialClosed(" + closed + ")");
	}

	@Implementation
	protected static void setPromoClosed(boolean closed) {
		receive("setPromoClosed(" + closed + ")");
	}

	@Implementation
	protected static void eulaHasBeenAccepted(boolean accepted) {
		receive("eulaHasBeenAccepted(" + accepted + ")");
	}

	@Implementation
	protected static void closeWithEulaDecline(boolean declined) {
		receive("closeWithEulaDecline(" + declined + ")");
	}

	@Implementation
	protected static void returnFileDownloadResult(String filePath) {
		receive("returnFileDownloadResult(" + filePath + ")");
	}

	@Implementation
	protected static void returnAssetDownloadResult(String filePath) {
		receive("returnAssetDownloadResult(" + filePath + ")");
	}

	@Implementation
	protected static void startPopupOfferHandler() {
		receive("startPopupOfferHandler()");
	}
}
