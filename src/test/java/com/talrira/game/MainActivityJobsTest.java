/*
 * Robolectric tests that launch MainActivity as a GLES 2.0 device would, then call its message
 * handlers, ad callbacks and static helpers the way the game and the engine do. Effects are read
 * back through Robolectric shadows (log lines by tag, toasts, dialogs, the main looper) and
 * through ShadowGameLibrary.received, which lists in order the native calls MainActivity made into
 * the game. That list is static and shared by every test, so it is emptied before each one, and
 * ShadowLog is cleared inside a test wherever only later lines should count.
 */
package com.talrira.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxUserDefault;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The jobs that the game and the engine ask of the launched MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityJobsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void clearWhatTheGameReceived() {
		ShadowGameLibrary.received.clear();
	}

	/**
	 * 0x20000 reports GLES 2.0, the level at which the launch opens the game screen; get() hands
	 * back the activity after setup.
	 */
	private static MainActivity launch() {
		return MainActivityLaunchTest.launch(0x20000).get();
	}

	private static List<String> logs(String tag) {
		// Keeps only the message texts, in log order, of every entry for the tag since the last
		// clear, so equality checks compare whole sequences.
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void consentIsReadFromTheEngineDefaultsAtTheNextLaunch() {
		MainActivity first = launch();
		first.saveUserInfo(Cocos2dxUserDefault.PREFS_NAME, first);
		// Drops the first launch's lines, so the list holds only what the second launch logged
		// when it read consent back.
		ShadowLog.clear();
		launch();
		assertEquals(List.of("Read mUserHasConsentedToTargetedAds as 'true'"), logs("hcr - GDPR"));

		// commit() writes at once, so the next launch finds GDPR_consent 2 in the engine's file
		// and reads consent as false, where the value saved by saveUserInfo read as true.
		first.getSharedPreferences(Cocos2dxUserDefault.PREFS_NAME, 0).edit().putInt("GDPR_consent", 2).commit();
		ShadowLog.clear();
		launch();
		assertEquals(List.of("Read mUserHasConsentedToTargetedAds as 'false'"), logs("hcr - GDPR"));
	}

	@Test
	public void uiMessagesDriveScreenOnAndAds() {
		MainActivity activity = launch();
		// Child 0 of the game layout is the text field and child 1 is the GL view.
		Cocos2dxGLSurfaceView view = (Cocos2dxGLSurfaceView) MainActivityLaunchTest.gameLayout(activity).getChildAt(1);

		// Messages 15 and 16 switch keep-screen-on for the GL view, and 16 also asks HeroAdsApi
		// for the intervalmainmenu ad.
		activity.onMessage(15, "");
		assertTrue(view.getKeepScreenOn());
		activity.onMessage(16, "");
		assertFalse(view.getKeepScreenOn());
		assertTrue(logs("HeroAdsApi").contains("showAD intervalmainmenu"));

		// The static flag outlives a launch, so it is reset here; while the remote config is
		// unread, message 6 creates no banner, and once it is read, two message 6 calls still
		// create exactly one.
		ReflectionHelpers.setStaticField(MainActivity.class, "advertisementsHaveBeenInitialised", false);
		MainActivity.remoteConfigHasBeenRead = false;
		activity.onMessage(6, "");
		assertFalse(logs("yynl").contains("createBannerView"));
		MainActivity.remoteConfigHasBeenRead = true;
		activity.onMessage(6, "");
		activity.onMessage(6, "");
		assertEquals(1, logs("yynl").stream().filter("createBannerView"::equals).count());

		// An unknown code such as 99 logs nothing and leaves the screen flag as message 16 set it.
		int logCount = ShadowLog.getLogs().size();
		activity.onMessage(99, "");
		assertEquals(logCount, ShadowLog.getLogs().size());
		assertFalse(view.getKeepScreenOn());
	}

	@Test
	public void interstitialPromoRunsOnceAndThenNoLoadCounts() {
		MainActivity activity = launch();
		activity.onInterstitialAdLoaded();
		assertTrue(ReflectionHelpers.getField(activity, "mInterstitialLoaded"));
		activity.onInterstitialAdFailed();
		assertFalse(ReflectionHelpers.getField(activity, "mInterstitialLoaded"));

		// Two message 18 calls show the interstitial only once, and from then on a load callback
		// no longer sets mInterstitialLoaded.
		activity.onMessage(18, "");
		activity.onMessage(18, "");
		assertEquals(1, logs("yynl").stream().filter("Can show ads - showing interstitial"::equals).count());
		activity.onInterstitialAdLoaded();
		assertFalse(ReflectionHelpers.getField(activity, "mInterstitialLoaded"));
	}

	@Test
	public void controllerKeysReachTheGame() {
		MainActivity activity = launch();
		Cocos2dxGLSurfaceView view = (Cocos2dxGLSurfaceView) MainActivityLaunchTest.gameLayout(activity).getChildAt(1);

		// The events pass through the GL view's onKeyDown and onKeyUp to its listener, the
		// activity, which hands them to the native onControllerKeyEvent; KEYCODE_BUTTON_A is 96,
		// with true for down and false for up.
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_A));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BUTTON_A));

		assertEquals(List.of("onControllerKeyEvent(96, true)", "onControllerKeyEvent(96, false)"),
				ShadowGameLibrary.received);
	}

	@Test
	public void rewardedVideoIsStartedThenCompleted() {
		launch();
		// The HeroAdsApi used in these runs reports the ad completed at once, so both the start
		// and the completion reach the game before the call returns.
		MainActivity.playRewardedVideoAd("free_coins", MainActivity.VIDEO_AD_PLACEMENT_DOUBLE_COINS);

		assertTrue(logs("HeroAdsApi").contains("showAD videofreecoin"));
		assertEquals(List.of("onVideoStartedSuccess()", "onVideoCompletedSuccess()"), ShadowGameLibrary.received);
	}

	@Test
	public void interstitialFromTheGameIsClosed() {
		launch();
		MainActivity.showInterstitialFromGame(2);
		assertEquals(List.of("interstialClosed(true)"), ShadowGameLibrary.received);
	}

	@Test
	public void crossPromotionClosedReachesTheGame() {
		launch();
		MainActivity.crossPromotionClosed();
		assertEquals(List.of("setPromoClosed(true)"), ShadowGameLibrary.received);
	}

	@Test
	public void eulaAnswersReachTheGame() {
		MainActivity activity = launch();
		activity.onEULAAccepted();
		activity.onEULACanceled();
		assertEquals(List.of("eulaHasBeenAccepted(true)", "closeWithEulaDecline(true)"), ShadowGameLibrary.received);
	}

	@Test
	public void downloadsCopyTheBytesAndReturnThePathOrNothing() throws Exception {
		launch();
		byte[] data = new byte[3000];
		new Random(7).nextBytes(data);
		File source = tmp.newFile("source.png");
		Files.write(source.toPath(), data);
		// file: URIs make the downloads read local files, so no network is used, and the missing
		// file makes a request fail.
		String url = source.toURI().toString();
		String missing = new File(tmp.getRoot(), "missing.png").toURI().toString();
		String filePath = new File(tmp.getRoot(), "file.png").getPath();
		String assetPath = new File(tmp.getRoot(), "asset.png").getPath();

		// Runs each download's background work on the calling thread; the results are posted to
		// the main looper and only delivered when idle() runs it, which keeps them in request
		// order.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainActivity.sendFileDownloadRequestToUrl(url, filePath);
		MainActivity.sendAssetDownloadRequestToUrl(url, assetPath);
		// The failing requests target other paths so they cannot overwrite the copies that
		// succeeded; a failure reports an empty path.
		MainActivity.sendFileDownloadRequestToUrl(missing, filePath + ".2");
		MainActivity.sendAssetDownloadRequestToUrl(missing, assetPath + ".2");
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Arrays.asList("returnFileDownloadResult(" + filePath + ")",
				"returnAssetDownloadResult(" + assetPath + ")",
				"returnFileDownloadResult()", "returnAssetDownloadResult()"), ShadowGameLibrary.received);
		assertArrayEquals(data, Files.readAllBytes(new File(filePath).toPath()));
		assertArrayEquals(data, Files.readAllBytes(new File(assetPath).toPath()));
	}

	@Test
	public void encryptedDefaultsRoundTrip() {
		launch();
		for (String text : new String[] {"coins=250;gems=3", "Grüße, 金币 ✓"}) {
			String cipherText = MainActivity.aesEncrypt(text);
			assertNotEquals(text, cipherText);
			// The JDK's basic decoder rejects line breaks, so the cipher text must be one unbroken
			// Base64 line, and its byte count is a multiple of 16, the AES block size.
			assertEquals(0, Base64.getDecoder().decode(cipherText).length % 16);
			assertEquals(text, MainActivity.aesDecrypt(cipherText));
		}
		// Text that is not Base64 comes back from aesDecrypt unchanged instead of failing.
		assertEquals("not base64 at all!", MainActivity.aesDecrypt("not base64 at all!"));

		MainActivity.saveDefaultsString("progress", MainActivity.aesEncrypt("level=12"));
		assertEquals("level=12", MainActivity.aesDecrypt(MainActivity.retrieveDefaultsString("progress")));
		assertEquals("", MainActivity.retrieveDefaultsString("never_saved"));
	}

	@Test
	public void localSettingsReadBackWithDefaults() {
		Context context = launch();
		MainActivity.setLocalValue(context, "player", "Ann");
		MainActivity.setLocalValue(context, "level", 7);
		MainActivity.setLocalValue(context, "sound", true);

		assertEquals("Ann", MainActivity.getLocalValueString(context, "player", "none"));
		assertEquals(7, MainActivity.getLocalValueInt(context, "level", 0));
		assertTrue(MainActivity.getLocalValueBoolean(context, "sound", false));

		assertEquals("none", MainActivity.getLocalValueString(context, "missing", "none"));
		// A key stored with another type gives the default instead of an error, and so do the next
		// two reads.
		assertEquals("none", MainActivity.getLocalValueString(context, "level", "none"));
		assertEquals(3, MainActivity.getLocalValueInt(context, "player", 3));
		assertFalse(MainActivity.getLocalValueBoolean(context, "level", false));
	}

	@Test
	@Config(qualifiers = "fr")
	public void deviceFactsForTheGame() {
		MainActivity activity = launch();
		assertEquals("fr", MainActivity.getDeviceLanguage());
		assertEquals(35, MainActivity.getApiLevel());

		assertTrue(MainActivity.getConnectivityStatus(activity));
		// With no active network the status turns false; next, the shadowed UiModeManager switches
		// the device to television mode for isTv.
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		assertFalse(MainActivity.getConnectivityStatus(activity));

		assertFalse(MainActivity.isTv());
		shadowOf(activity.getSystemService(UiModeManager.class)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
		assertTrue(MainActivity.isTv());
	}

	@Test
	public void unsupportedActionsShowTheToast() {
		launch();
		// Sharing, more apps and opening a URL each show the same toast.
		MainActivity.shareApp();
		MainActivity.moreApps();
		MainActivity.openUrl("https://example.org");
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals("暂不支持", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void getJarPurchaseShowsTheNotice() {
		MainActivity activity = launch();
		activity.onGetJarProductPurchase("coin_pack");

		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("GetJar: coin_pack", shadowOf(dialog).getTitle().toString());
		assertEquals("GetJar purchase completed succesfully", shadowOf(dialog).getMessage().toString());
		assertEquals("Ok", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void assetLoaderFinishesTheLaunch() {
		MainActivity activity = launch();
		assertFalse(activity.hasFinishedLaunching());
		MainActivity.onFinishedAssetLoader();
		assertTrue(activity.hasFinishedLaunching());
	}

	@Test
	public void adSdkCallbacksReachAnalytics() {
		MainActivity activity = launch();
		// Each SDK callback is logged under yynl as a trackEvent with its values in a map; the
		// order of keys in the adapter map is not relied on, so each pair is checked on its own.
		activity.onAdMobInitialized(120);
		activity.onAdapterStatusReceived("admob", "ready", 35);

		List<String> logs = logs("yynl");
		assertTrue(logs.contains("trackEvent str = admob_init map = {init_delay_ms=120}"));
		String adapter = logs.stream().filter(msg -> msg.startsWith("trackEvent str = ad_adapter_init map = "))
				.findFirst().get();
		assertTrue(adapter.contains("adapter=admob"));
		assertTrue(adapter.contains("latency_ms=35"));
		assertTrue(adapter.contains("description=ready"));
	}

	@Test
	public void lifecycleReachesTheAdSdkAndNoPopupOfferStarts() {
		ActivityController<MainActivity> controller = MainActivityLaunchTest.launch(0x20000);
		// Drops the launch's own HeroAdsApi lines so only the forwarded pause and resume are
		// compared.
		ShadowLog.clear();
		controller.pause().resume();
		assertEquals(List.of("onPause", "onResume"), logs("HeroAdsApi"));

		// Refreshing settings twice and then asking for the popup offer never reaches the native
		// startPopupOfferHandler, which would be recorded if it ran.
		controller.get().onSettingsRefreshed();
		controller.get().onSettingsRefreshed();
		MainActivity.checkAndstartPopupOfferHandler();
		assertTrue(ShadowGameLibrary.received.isEmpty());
	}
}
