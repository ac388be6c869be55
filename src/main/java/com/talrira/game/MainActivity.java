/*
 * Hosts the Cocos2d-x game view and answers the game's calls into Android: ad display through
 * HeroAdsApi, preference storage, AES string encryption, file downloads, and fixed answers for
 * store, sign-in and remote-config queries. onCreate must run first, because it stores the
 * activity in mActivityInstance and almost every static helper reads that field. onCreate then
 * reads the GDPR consent flag and builds a RelativeLayout holding a text field and the OpenGL game
 * view. The game drives the activity through onMessage codes and static calls, and the activity
 * reports results back through the native methods declared here. Downloads run on AsyncTask worker
 * threads and hand their result to native code on the main thread.
 */
package com.talrira.game;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talrira.billing.util.Base64;
import com.hero.api.HeroAdsApi;
import com.hero.api.IHeroAdsListener;
import com.qq.e.R;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.cocos2dx.lib.Cocos2dxUserDefault;

/**
 * The main game activity and entry point.
 * Handles initialising the hero sdk module and displaying ads.
 */
public class MainActivity extends Cocos2dxActivity implements AdapterView.OnItemClickListener, Cocos2dxGLSurfaceView.IKeyEventListener
{
	public static final String TAG = "yynl";

	// Settings
	// Market variation
	private static int MV_AMAZON_APPSTORE = 1;
	/**
	 * Market variation codes. mMarketVariation starts at MV_GOOGLE_PLAY (0), and
	 * getMarketVariation returns that value to the game.
	 */
	private static int MV_GOOGLE_PLAY = 0;
	private static int PROMO_GAME_COMPLETED = 0;
	private static int PROMO_RECORD_ACHIEVED = 1;
	private static int PROMO_CUSTOM_EVENT_1 = 2;
	private static int PROMO_CUSTOM_EVENT_2 = 3;
	private static int PROMO_CUSTOM_EVENT_3 = 4;
	private static int PROMO_CUSTOM_EVENT_4 = 5;
	private static int PROMO_CUSTOM_EVENT_5 = 6;
	private static int PROMO_EVENT_FORCE_SHOW_PROMOTION = 7;

	// END Settings

	// Video Ads availability
	public static final int VIDEO_AD_PLAY_VIA_MENU = 0;
	public static final int VIDEO_AD_PLAY_VIA_PROMOTION = 1;
	public static int VIDEO_AD_PLACEMENT_DEFAULT = 0;
	public static int VIDEO_AD_PLACEMENT_DOUBLE_COINS = 1;
	public static int VIDEO_AD_PLACEMENT_X2_COINS = 4;
	public static int VIDEO_AD_PLACEMENT_END_SCREEN_DOUBLE_COINS = 9;
	public static int VIDEO_AD_PLACEMENT_TO_CONTINUE = 10;
	public static int VIDEO_AD_PLACEMENT_CHALLENGE_REWARD = 2;
	public static int VIDEO_AD_PLACEMENT_END_SCREEN = 5;
	public static int VIDEO_AD_PLACEMENT_DOUBLE_GEMS = 6;
	public static int VIDEO_AD_PLACEMENT_FREE_UPGRADE = 7;
	public static int VIDEO_AD_PLACEMENT_FREE_UPGRADE_GEMS = 8;
	public static int VIDEO_AD_PLACEMENT_GEMS = 11;
	public static int VIDEO_AD_PLACEMENT_NITRO_GEMS = 12;

	// END Video Ads availability

	public static MainActivity mActivityInstance = null;
	
	/**
	 * Gate for initAdsIfParametersAreComplete. While it is false, that method does nothing and
	 * leaves advertisementsHaveBeenInitialised false, so a later start-adview message can try
	 * again.
	 */
	public static boolean remoteConfigHasBeenRead = false;
  
	static boolean forceAdProvider = false;
	// The number of attempts to initialise the ads.
	private static int adInitAttempts = 0;
	// Whether or not advertisements have been initialised.
	// Ensures we only create the adview element once.
	private static boolean advertisementsHaveBeenInitialised = false;
	private static RelativeLayout mLayout = null;
	private static int mFacebookLikeDone = 0;
	private static Cocos2dxEditText mTextField = null;
	
	private static int mMarketVariation = MV_GOOGLE_PLAY;
	private static String mAnalyticsUid = null;
	
	private static int startupCount = 0;
	private static boolean settingsHaveBeenRefreshed = false;
	private static boolean hasReceivedSettingsFromServer = false;
	private static boolean mCrossPromotionShown = false;
		
	// Preference GDPR
	private static boolean mGDPRStatus = false;

    /** Whether the user has consented to targeted ads */
    private static boolean mUserHasConsentedToTargetedAds = false;

	// AdMob smart interstitial params
	private static int mFirebaseInterstitialGroup = 1;
	private static boolean mAdmobInterstitialLoaded = false;
	private static boolean mAdmobSmartInterstitialLoaded = false;
	
	// Share preferences encryption
	private static final String ENCRYPTED_PREFS = "encrypted_prefs";
	private static final String cypherInstance = "AES/CBC/PKCS5Padding";
	private static final String AESSalt = "REPLACE_WITH_SALT";	    
	private static final String secretKeyInstance = "REPLACE_WITH_32_CHAR_AES_KEY_000";
	private static final String initializationVector = "6734e153c04a3467";
	
    private boolean mCrossPromoTimeoutDisabled = false;
    
    // Interstitials
    private boolean mFinishedLaunching = false;
    private boolean mInterstitialLoaded = false;
    private boolean mInterstitialShown = false;
    
    private Dialog mMoreDlg = null;
    
    /**
     * The handler is bound to the main looper, so anything posted to it runs on the UI thread
     * whichever thread posts it.
     */
    public static Handler UIHandler = new Handler(Looper.getMainLooper());
    
	private static String userId;
	
	private final static int keySize = 128;
	private final static int pswdIterations = 10;
	
	private static int uiVersion = 999;
	
	private ServiceConnection mBillingServiceConn = new ServiceConnection()
	{
		@Override
		public void onServiceConnected(ComponentName name, IBinder service)
		{
			
		}

		@Override
		public void onServiceDisconnected(ComponentName name)
		{
			
		}
	};
	
	static {
		// Loads the native game library when the class is first initialised. This happens before
		// any of the native methods declared below can be called. If the library is missing, class
		// loading fails with UnsatisfiedLinkError.
		System.loadLibrary("game");
	}
	
	/**
	 * Treats a TV-mode device as having a controller, without checking for real input devices. It
	 * needs mActivityInstance to be set, like isTv.
	 */
	private boolean isControllerConnected() {
		Log.e("yynl", "isControllerConnected");
		return MainActivity.isTv();
	}
	
    /** Handles the various general UI messages sent by the game. */
	@Override
	public void onMessage(int what, String msg) { 

		// Dispatches on the game's message code. Codes 8, 10 and 12 are accepted and ignored,
		// codes 5, 7 and 14 only log, and any code not listed falls out of the switch with no
		// effect.
		switch (what) {
		case 5:
			Log.d("yynl", "Message: HANDLER_VIDEOVIEW - Play video via menu");
			break;
		case 6:
			Log.d("yynl", "Start adview");			
			// Code 6 can arrive many times. After the first success,
			// initAdsIfParametersAreComplete returns at once, so repeats are harmless.
			initAdsIfParametersAreComplete();
			break;
			
		case 7:
			Log.d("yynl", "Stop adview from onMessage");
			break;
			
		case 8:
		case 10:
		case 12:
			break;
		case 13:
			this.performFacebookLikeIAP();
			break;
			
		case 14:
			Log.d("yynl", "Message: HANDLER_VIDEOVIEW - Play video via menu");
			break;
		case 15:
			// Entering a game keeps the screen awake (code 15), and leaving it (code 16) lets the
			// screen sleep again.
			enableScreenOn();
			Log.d("yynl", "Enter ingame");
			break;
		case 16:
			disableScreenOn();
			// Calls the activity's focus handler directly as if focus had just been regained, then
			// asks for the main-menu interval ad. The listener ignores every state it is given.
			onWindowFocusChanged(true);
			Log.d("yynl", "Leave ingame");
			
			HeroAdsApi.showAD("intervalmainmenu", 0, new IHeroAdsListener() {
				
				@Override
				public void onAdsCurrentState(int currentState) {
				}
			});
			break;
		case 17:
			this.performFacebookLike();
			break;
		case 18:
			// Any exception from showing the interstitial promo is printed and swallowed, so the
			// message loop never sees it.
			try {
				showInterstititalPromo();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
	

	public void enableScreenOn() {
		try {
			// The mScreenOnEnabled check skips setKeepScreenOn when the state would not change. A
			// failure, such as mGLView not being created yet, is swallowed and leaves the flag
			// unchanged.
			if(!mScreenOnEnabled) {
				mGLView.setKeepScreenOn(true);
				mScreenOnEnabled = true;
			}
		} catch (Exception ex) {
		}
	}
	/**
	 * Records the last keep-screen-on value set through enableScreenOn or disableScreenOn. It
	 * starts false, matching a view that has not been asked to stay on.
	 */
	boolean mScreenOnEnabled = false;
	public void disableScreenOn() {
		try {
			if(mScreenOnEnabled) {
				mGLView.setKeepScreenOn(false);
				mScreenOnEnabled = false;
			}
		} catch (Exception ex) {
		}
	}
	
    private void performFacebookLike() {
		Log.e("yynl", "performFacebookLike");
	}
    
    private void performFacebookLikeIAP() {
		Log.e("yynl", "performFacebookLikeIAP");
	}
    
    /**
     * Runs on every onCreate and sets mFacebookLikeDone to 1, which isFacebookLikeIAPPerformed
     * then reports to the game.
     */
    private void loadAppSettings() { 
    	Log.e("yynl", "loadAppSettings");
		mFacebookLikeDone = 1;
	}

	public static void enableAdFree() {
		Log.e("yynl", "enableAdFree");
	}
	
	public static boolean isCrossPromoActiveAndDismissed() {
		Log.e("yynl", "isCrossPromoActiveAndDismissed");
		return false;
	}
	
	public static void refreshIAP() {
		Log.e("yynl", "refreshIAP");
	}
	
    public static void showUserUUID() {
    	Log.e("yynl", "showUserUUID");
    }
        
    /** Gets the content version from globals.h */
    public static native int getContentVersionFromGlobalH();
    
	/**
	 * Sets the player's gdpr consent status.
	 */
    public static void setPlayerGDPRStatus(boolean consent) {
		Log.e("yynl", "setPlayerGDPRStatus z = " + consent);
		MainActivity.mGDPRStatus = consent;
	}
    
    /** Returns the test flag from the game settings. */
    public static native boolean isTestingMode();
	
	/**
	 * Any failure, such as a null context, is caught and only logged, so the caller cannot tell
	 * whether the flags were queued for writing.
	 */
	public void saveUserInfo(final String filename, Context context) {
	    // Store the accepted eula and gdpr flags locally on device	
		try {
			Log.e("yynl", "saveUserInfo start");
	    	// Writes the accepted EULA and GDPR flags whatever was stored
	    	// before. apply() writes in the background, so a process killed right away may lose
	    	// them.
	    	SharedPreferences.Editor settings = context.getSharedPreferences(filename, Context.MODE_PRIVATE).edit();
	    	settings.putInt("eula_has_been_accepted", 1);
	    	settings.putInt("show_eula_counter", 1);
	    	
			settings.putInt("GDPR_consent", 1);
			settings.putInt("show_GDPR_dialog", 0);
			settings.putInt("gdpr_requested", 1);
	    	
	    	settings.apply();
	    	Log.e("yynl", "saveUserInfo end");
		} catch (Exception e) {
			Log.e("yynl", "saveUserInfo exp = " + e.toString());
		}		
	    
	}
	
    
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

        Log.d("yynl", "onCreate");
		// This must come before the other setup steps, because createTextFieldView,
		// createGameView, isTv and the static helpers all read mActivityInstance.
		mActivityInstance = this;        

		startAnalytics(null);

		loadAppSettings();

		// In the else branch, finish() does not return early. registerUiChangeListener and
		// HeroAdsApi.mainActivityInit after the if block still run even when OpenGL ES 2.0 is
		// missing.
		if (detectOpenGLES20()) {
		    // get the packagename from android environment
			super.setPackageName(getApplication().getPackageName());
		    		    
	   		mLayout = new RelativeLayout(this);
	   		mLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	   		
	   		// GDPR - Read the preference and do any processing here before moving on
			Log.d("yynl", "Reading GDPR flag values from stored preferences");
			// A stored value of 1 means consent. Any other value, including the default 0 when the
			// key was never written, means no consent to targeted ads.
			int gdpr =  Cocos2dxUserDefault.getIntegerForKey("GDPR_consent", 0);
			mUserHasConsentedToTargetedAds = (gdpr == 1);
			Log.d("hcr - GDPR", "Read mUserHasConsentedToTargetedAds as '" + String.valueOf(mUserHasConsentedToTargetedAds) + "'");
			mGDPRStatus = mUserHasConsentedToTargetedAds;
			Log.d("HCR", "UserDefaults gdpr key: " + String.valueOf(gdpr));
			// Writes the same value into mGDPRStatus again, through the setter that also logs it.
			setPlayerGDPRStatus(mUserHasConsentedToTargetedAds);

            SharedPreferences preferences = getApplicationContext().getSharedPreferences("ADMANAGER_SETTINGS", Context.MODE_PRIVATE);
            // The startup counter defaults to 0 when the ADMANAGER_SETTINGS file has no entry for
            // it, as on a first launch.
            startupCount = preferences.getInt("startup_counter", 0);

			// Create the text input element for user input
	   		mTextField = MainActivity.createTextFieldView(mLayout);
	   		// create the game view
	   		MainActivity.createGameView(mLayout, mTextField);
	   		
	   		// The content view is set only after both child views are in the layout, so the first
	   		// layout pass includes the text field and the game view.
	   		setContentView(mLayout);
		} else {
			Log.d("yynl", "Your device doesn't support OpenGLES 2.0");
			Toast.makeText(this, "Your device doesn't support OpenGLES 2.0", Toast.LENGTH_SHORT).show();
			this.finish();
		}
		
		registerUiChangeListener();
		
		// A fixed user id, which getUserId_2 returns to the game. Until onCreate reaches this
		// line, getUserId_2 returns null.
		userId = "123456";
		HeroAdsApi.mainActivityInit(this);
	}
	
	/**
	 * Creates the Cocos2dxEditText object and the LayoutParams,
	 * then adds the former to the given RelativeLayout.
	 * 
	 * @param layout
	 * @return An EditText object for setting user input
	 */
	private static Cocos2dxEditText createTextFieldView(RelativeLayout layout) {
		// Builds the text input with mActivityInstance as its context, so onCreate must already
		// have assigned that field. The field spans the parent's width and is only as tall as its
		// content.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		Cocos2dxEditText field = new Cocos2dxEditText(mActivityInstance);
		field.setLayoutParams(params);
		InputFilter[] filters = new InputFilter[1];
		// Limits the field to 15 characters. Typed or pasted input beyond that is cut off by the
		// filter.
		filters[0] = new InputFilter.LengthFilter(15);
		field.setFilters(filters);
		
		layout.addView(field);
		
		return field;
	}
	
	public static void getUIVersionFromFireBase() {
		Log.e("yynl", "getUIVersionFromFireBase");
    	uiVersion = 999;
    }
	
	public static void createBannerView() {
		Log.e("yynl", "createBannerView");
	}
    
    private static void createGameView(RelativeLayout layout, Cocos2dxEditText field) {
		// Create the cocos opengl surface view
		mGLView = new Cocos2dxGLSurfaceView(mActivityInstance);
		Log.d("yynl", "Cocos2dxGLSurfaceView created");
		// Requests an OpenGL ES 2 context, matching the version that detectOpenGLES20 checked for.
		// It is set before the renderer because GLSurfaceView only honours the version before
		// rendering starts.
		mGLView.setEGLContextClientVersion(2);
		mGLView.setCocos2dxRenderer(new Cocos2dxRenderer());
		// Key events from the surface view go to this activity's onKeyPressedEvent, which forwards
		// them to native code.
		mGLView.mKeyEventListener = mActivityInstance;

		// Set the framework with the edittext view
		mGLView.setTextField(field);        
		Log.d("yynl", "Renderer set");
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
										RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Pins the game view to the top and centres it horizontally. It spans the full width and
		// is as tall as its content.
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// RelativeLayout draws children in the order they were added, so the game view, added
		// after the text field, is drawn on top of it.
		layout.addView(mGLView, params);
		
    }
	
    private static float getDeviceScreenWidth() {
    	Log.e("yynl", "getDeviceScreenWidth");
    	// widthPixels and densityDpi are both ints, so the division is whole-number before it
    	// becomes a float. For example, 1080 px at 420 dpi gives 2.0 rather than about 2.57.
    	final DisplayMetrics metrics = mActivityInstance.getResources().getDisplayMetrics();
    	float screenWidth = metrics.widthPixels / metrics.densityDpi;
    	Log.d("yynl", "Getting device screen width: " + screenWidth);
		return screenWidth;
    }
	    	
	public static void onFinishedAssetLoader() {
		Log.e("yynl", "onFinishedAssetLoader");
		Log.d("-.-", "Asset loader finished gdpr value: " + Boolean.toString(mGDPRStatus));
		try {
			// If the activity does not exist yet, getInstance returns null and this line throws.
			// The catch below prints the exception, and mFirebaseInterstitialGroup is then not
			// set.
			getInstance().mFinishedLaunching = true;
			Log.d("yynl", "Starting to load interstitials from: onFinishedAssetLoader");			
			
			Log.d("yynl", "getting inter setting from firebase");
			mFirebaseInterstitialGroup = 1;
			Log.d("yynl", "inter setting from firebase: " + mFirebaseInterstitialGroup);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public static boolean isCrossPromotionReadyForPlacement(int placement) {
		Log.e("yynl", "isCrossPromotionReadyForPlacement i = " + placement);
		return false;
	}
	
	public static void loadInterstitialFromGame(int placement) {
		Log.e("yynl", "loadInterstitialFromGame i = " + placement);
	}
	
	public static void showInterstitialFromGame(int placement)
	{
			Log.e("yynl", "showInterstitialFromGame i = " + placement);
			// No ad is shown here. The game is told right away that the interstitial closed, so
			// its flow after an ad continues at once.
			interstialClosed(true);
		
	}
	
	public static boolean isInterstitialLoadedGroup(int placement) {
		Log.e("yynl", "isInterstitialLoadedGroup i = " + placement);
		// Reports an interstitial as loaded for every placement, so callers that check first
		// always go on to showInterstitialFromGame.
		return true;
	}
	
	public static void loadSmartInterstitialFromGame() {		
		Log.e("yynl", "loadSmartInterstitialFromGame");
	}
	
	public static void setInterstitialLoaded(boolean loaded) {
		Log.e("yynl", "setInterstitialLoaded z = " + loaded);
		Log.d("[Admob\u00a0-\u00a0Interstitial]", "Set interstitial loaded " + loaded);
		mAdmobInterstitialLoaded = loaded;
	}
	
	public static void setSmartInterstitialLoaded(boolean loaded) {
		Log.e("yynl", "setSmartInterstitialLoaded z = " + loaded);
		Log.d("[Admob\u00a0-\u00a0Interstitial]", "Set interstitial loaded " + loaded);
		mAdmobSmartInterstitialLoaded = loaded;
	}
	
    /** Checks if there is an internet connection available on the device.
     * Returns true if a connection exists.
     * */
    public static boolean getConnectivityStatus(Context context) {
    	// Any exception while querying connectivity is printed, and the method falls through to
    	// return false.
    	try {
	        ConnectivityManager cm =
	                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo networkInfo = null;
	        // If the connectivity service is unavailable, networkInfo stays null and the result is
	        // false.
	        if (cm != null) {
	        	networkInfo = cm.getActiveNetworkInfo();
	        }
	        // A network that is still connecting counts as available, so true does not promise
	        // that traffic will get through yet.
	        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    	}
    	catch(Exception exc)
    	{
    		exc.printStackTrace();
    	}

         // return false if any issues were hit
         return false;
    }
    
    public boolean hasFinishedLaunching() {
    	Log.e("yynl", "hasFinishedLaunching");
    	return mFinishedLaunching;
    }
    
	
    /**
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
	
	@Override
	public void onRequestGooglePlayIAP(String productId, String userData)
	{
		Log.e("yynl", "onRequestGooglePlayIAP str = " + productId + " str2 = " + userData);
	}
	
	@Override
	public void onRequestGooglePlayIAP(String productId)
	{
		Log.e("yynl", "onRequestGooglePlayIAP str = " + productId);
	}
	
	@Override
	public void onRequestGooglePlayIAPRestore()
	{
		Log.e("yynl", "onRequestGooglePlayIAPRestore");
	}
	
	
    @Override
    public void onRequestGetJarIAP(String str, String str2, String str3, int j)
    {
        Log.e("yynl", "onRequestGetJarIAP str = " + str + " str2 = " + str2 + " str3 = " + str3);
    }
    
	
	public native static void createInterstitialFrequencyCap(int current, int max, int key);
	private BroadcastReceiver ConnectivityReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, android.content.Intent intent)
		{
			
		}
	};
    /**
     * @see android.app.Activity#onRestart()
     */
    @Override
    public void onRestart() {
    	super.onRestart();
    	Log.d("yynl", "onRestart");
    }
    
    /**
     * @see android.app.Activity#onStart()
     */
	@Override
	public void onStart() 
	{
		super.onStart();
	    Log.d("yynl", "onStart");
	    // Runs on every start, after super.onStart. The method it calls has an empty body, so this
	    // has no effect beyond logging.
	    refreshServerTime();
	}
 
    public void refreshServerTime() {
    }

    public void onServerTimeChanged(long serverTime) {
    	Log.e("yynl", "onServerTimeChanged");
    }
    
    
	@Override
	public void onPause() {
		super.onPause();
		// The base class pauses first, then the ad SDK is told. onResume uses the same order, with
		// super first.
		HeroAdsApi.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		HeroAdsApi.onResume(this);
	}
	
    /**
     * @see android.app.Activity#onStop()
     */
    @Override
    public void onStop() {
    	super.onStop();
    	Log.d("yynl", "onStop");
    }
   
    /**
     * @see android.app.Activity#onBackPressed()
     */
	@Override
    public void onBackPressed() {
		super.onBackPressed();
    }
    
    /**
     * @see android.app.Activity#onDestroy()
     */
    @Override
    public void onDestroy() {
     	Log.d("yynl", "onDestroy");
      	super.onDestroy();
    }
       
    public void disablePopupDialogs() {
    	Log.e("yynl", "disablePopupDialogs");
    }
   
	public static boolean isTv() {
		// Dereferences mActivityInstance, so calling it before onCreate throws
		// NullPointerException. It is true only for the television UI mode type.
		UiModeManager uiModeManager = (UiModeManager) mActivityInstance.getSystemService(UI_MODE_SERVICE);
		int type = uiModeManager.getCurrentModeType();
		return (type == Configuration.UI_MODE_TYPE_TELEVISION);
	}
	
	/** Checks whether the device supports OpenGL ES 2.0 or higher. */
	private boolean detectOpenGLES20() {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// reqGlEsVersion keeps the major version in the upper 16 bits and the minor in the lower
		// 16. So 0x20000 is 2.0, and ES 3.1 (0x30001) also passes.
		return am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
	}
	
	/**
	 * Read the app name.
	 * 
	 * @return
	 */
	public String getAppName() {
		return this.getString(R.string.app_name);
	}
	
    public void onGetJarProductPurchase(String productId)
    {
        Log.e("yynl", "onGetJarProductPurchase str = " + productId);
        new AlertDialog.Builder(this)
                .setTitle("GetJar: " + productId)
                .setMessage("GetJar purchase completed succesfully")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    } })
                .create()
                .show();
    }

	/**
	 * Query the Android SDK for the device SDK version.
	 * 
	 * @return int
	 */
	public  static int getApiLevel() {
		Log.e("yynl", "getApiLevel");
		// FROYO is the fallback value, used only if reading SDK_INT throws. Normally the device's
		// real API level is returned.
		int sdkType = Build.VERSION_CODES.FROYO;

		try {
			sdkType = Build.VERSION.SDK_INT;
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return sdkType;
	}

	public static MainActivity getInstance() {
		return mActivityInstance;
	}

	/**
	 * Query for device language.
	 * 
	 * @return String
	 */
	public static String getDeviceLanguage() {
		Log.e("yynl", "getDeviceLanguage");
		String lang = "en";

		try {
			// Returns the default locale's language code, for example "fr" on a French-language
			// device. If reading it throws, it falls back to "en".
			lang = Locale.getDefault().getLanguage();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return lang;
	}

	/**
	 * Opening urls is not supported; shows a toast instead.
	 * 
	 */
	public static void openUrl(String url) {
		Log.e("yynl", "openUrl str = " + url);
		// Never opens the URL. The user sees a fixed toast from the ad SDK instead.
		HeroAdsApi.showToast("暂不支持");
	}
	
	public static String getInstallReward() {
		Log.e("yynl", "getInstallReward");
		return null;
	}

	public static boolean hasInstallReward() {
		Log.e("yynl", "hasInstallReward");
		return false;
	}
	
    public native static void onControllerConnectionEvent(boolean filled,int DeviceNumber);
    public native static void onControllerKeyEvent(int keyCode, boolean down);
	
    public void onSettingsRefreshed() {
		Log.e("yynl", "onSettingsRefreshed");
		settingsHaveBeenRefreshed = true;
		Log.d("-.-", "Settings have been refreshed from the server");
        // popupOffersInitialised makes the check run only once per activity. getSettingInt returns
        // the given default 0 for "enable_popup_offers", so the comparison with 1 fails and
        // startPopupOfferHandler is not called from here.
        if (!popupOffersInitialised)
        {
            popupOffersInitialised = true;
            if (getSettingInt("enable_popup_offers", 0) == 1)
            {
                Log.d("yynl", "Popup offers are enabled, starting process.");
                startPopupOfferHandler();
            }
        }
	}
	
	/**
	 * Initialises the advertising layer once the remote config has been read.
	 */
	static void initAdsIfParametersAreComplete() {
		Log.e("yynl", "initAdsIfParametersAreComplete");
		// The early return makes repeated calls free once the ad layer has been set up.
		if (advertisementsHaveBeenInitialised) return;
		// The connectivity result is computed but discarded, so a missing network does not stop
		// initialisation.
		getConnectivityStatus(mActivityInstance.getApplicationContext());
		if (remoteConfigHasBeenRead) {
		
			// The banner view is created on the UI thread, because this method can be reached from
			// the game's thread through onMessage.
			MainActivity.mActivityInstance.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					createBannerView();
				}
			});

			// The flag is set as soon as the banner work is posted, not when it finishes, so a
			// second call cannot post it again.
			advertisementsHaveBeenInitialised = true;
		}
	}
    private boolean popupOffersInitialised = false;
	public static void checkAndstartPopupOfferHandler()
	{
		Log.e("yynl", "checkAndstartPopupOfferHandler");
		Log.d("yynl", "Checking if settings have been received from the server...");
    	// Only starts the native popup-offer handler if hasReceivedSettingsFromServer is true.
    	// Otherwise it only logs.
    	if (hasReceivedSettingsFromServer)
		{
			Log.d("yynl", "settings have been received from the server, starting popup offer handler...");
			startPopupOfferHandler();
		}
		else
		{
			Log.d("yynl", "No settings received from the server...");
		}
	}

	public static void showCrossPromotion(int placementId) {
		Log.e("yynl", "showCrossPromotion i = " + placementId);
		Log.d("yynl", "Show Cross Promotion: placement ID = "+placementId + " ");
	}
	
	public static void crossPromotionClosed() {
		Log.e("yynl", "crossPromotionClosed");
		// Records the closed promotion locally, then tells the native game through setPromoClosed.
		mCrossPromotionShown = true;
		setPromoClosed(true);
	}
	
    public void showInterstititalPromo() {
    	Log.e("yynl", "showInterstititalPromo");
		// Works only once per activity. The first call sets mInterstitialShown, and from then on
		// onInterstitialLoaded no longer marks an interstitial as loaded.
		if(!mInterstitialShown) {
			mInterstitialShown = true;
			mInterstitialLoaded = false;		
			Log.d("yynl", "Can show ads - showing interstitial");
		}
    }

	/**
	 * These are implemented in the native game library loaded in the static block. Java calls them
	 * to hand results and events back to the game.
	 */
	public static native void onVideoStartedSuccess();
	public static native void onVideoStartedFail();
	public static native void onVideoCompletedSuccess();
	public static native void onVideoCompletedFail();
	public static native void returnFileDownloadResult(String filePath);
	public static native void returnAssetDownloadResult(String filePath);
	public static native void returnMissionJson(String json_data);
	public static native void returnWeekChallengeJson(String json_data);
	public static native void returnWeekChallengesJson(String json_data);
	public static native void returnPopupOfferJson(String json_data);
	public static native void setServerTime(String epoch);
	public static native boolean getPlayerInfoGDPRValue();
    public static native boolean getPlayerInfoAdFreeStatus();
	public static native void eulaHasBeenAccepted(boolean eulaResult);
	public static native void closeWithEulaDecline(boolean result);
 
    public static native void setPromoClosed(boolean promoClosed);
    public static native void interstialClosed(boolean interstialClosed);
    
    public static native void startPopupOfferHandler();
    
	public static native void setInAppItem( String itemID, String price, String name, String description, String color, boolean isPurchased, boolean comingSoon, boolean override, boolean canBuyAgain, boolean bestValue, int quality);
    
	public static native void setInAppItemPrice(String itemID, String fairlocalisedPrice);
    
	public static native void clearStoreItems(String str);
    
	public void onEULACanceled() {
		Log.e("yynl", "onEULACanceled");
		// Both EULA handlers only pass the user's choice on to native code. Declining reports true
		// to closeWithEulaDecline, and accepting reports true to eulaHasBeenAccepted.
		closeWithEulaDecline(true);
	}

	public void onEULAAccepted() {
		Log.e("yynl", "onEULAAccepted");
		eulaHasBeenAccepted(true);
	}

	public static boolean hasEulaBeenAccepted() {
		Log.e("yynl", "hasEulaBeenAccepted");
		// Always reports the EULA as accepted, whatever saveUserInfo or the preferences hold.
		return true;
	}
	
	public static void resetIAP() {
		Log.e("yynl", "resetIAP");
	}
	
	public static boolean isPurchaseStillGoingOn() {
		Log.e("yynl", "isPurchaseStillGoingOn");
		return false;
    }
	
	public static void requestInAppPurchaseGooglePlayNew(String productId) {
		Log.e("yynl", "requestInAppPurchaseGooglePlayNew str = " + productId);
	}
	
	public static void requestInAppPurchaseGooglePlayNew(String productId, String userData) {
		Log.e("yynl", "requestInAppPurchaseGooglePlayNew str = " + productId + " str2 = " + userData);
	}
	
	public static int getMarketVariation() {
		return mMarketVariation;
	}
	
	public static int getIAPPaints() {
		return 0;
	}
	public static int getIAPCoins() {
		return 0;
	}
	public static int getIAPBundle() {
		return 0;
	}
	public static int getIAPAdFree() {
		return 0;
	}
	public static int getIAPGems() {
		return 0;
	}
	public static int getIAPError() {
		return 0;
	}
    public static boolean isNewFsad() {
    	return true;
    }
    
    public static int hasVideoCampaigns(int placement) {
    	Log.e("yynl", "hasVideoCampaigns i = " + placement);
    	// Returns 1 for every placement, so the game always treats a rewarded video as available.
    	return 1;
    }
    
    /** Shows a rewarded video and reports it to the game as started and completed. */
    public static void playRewardedVideoAd(String name, int placement) {
    	Log.e("yynl", "playRewardedVideoAd str = " + name + " i = " + placement);
    	// Each state callback from the SDK reports both a successful start and a successful
    	// completion, whatever currentState is. A reward is therefore granted on any callback, and
    	// more than once if the SDK calls back more than once.
    	HeroAdsApi.showAD("videofreecoin", 0, new IHeroAdsListener() {
			
			@Override
			public void onAdsCurrentState(int currentState) {
				MainActivity.onVideoStartedSuccess();
				MainActivity.onVideoCompletedSuccess();
			}
		});
    }
    
    // Android based functions
    public static void KillGame(){

		Log.d("yynl","End Game");
        try {
        	// finish() only asks the activity to close, but System.exit(0) ends the process at
        	// once, so onStop and onDestroy may never run.
        	mActivityInstance.finish();
    		System.exit(0);
        }
        catch(Exception ex){
        	;
        }

	}
    
    public static void saveDefaultsString(String name, String values) {
    	Log.e("yynl", "saveDefaultsString str = " + name + " str2 = " + values);
    	Log.d("yynl", "Settings setting value: name = " + name + " with values = " + values);
    	try {
    		// The value is stored as passed in, and this method applies no cipher. apply() writes
    		// in the background, and any failure is swallowed.
    		SharedPreferences.Editor settings = mActivityInstance.getSharedPreferences(ENCRYPTED_PREFS, Context.MODE_PRIVATE).edit();
    		settings.putString(name, values);
    		settings.apply();
    	} catch (Exception e) {
    		
    	}
    	
    }
    
    public static String retrieveDefaultsString(String name) {
    	Log.e("yynl", "retrieveDefaultsString str = " + name);
    	SharedPreferences sharedPrefs = mActivityInstance.getSharedPreferences(ENCRYPTED_PREFS, Context.MODE_PRIVATE);
    	// Returns an empty string when the key is missing. If mActivityInstance is null, this
    	// throws, because there is no try block here.
    	return sharedPrefs.getString(name, "");
    }
    
    public static void setLocalValue(Context context, String name, String value) {
    	Log.e("yynl", "setLocalValue str = " + name + " str2 = " + value);
    	try {
			SharedPreferences.Editor settings = context.getSharedPreferences("LOCAL_APP_SETTINGS", Context.MODE_PRIVATE).edit();
			settings.putString(name, value);
			// commit() writes synchronously on the calling thread, unlike apply(). Its success
			// result is ignored, and all exceptions are swallowed. The int and boolean overloads
			// below do the same.
			settings.commit();
			
    	} catch (Exception e) {
    	}
    }
    
    public static void setLocalValue(Context context, String name, int value) {
    	Log.e("yynl", "setLocalValue str = " + name + " i = " + value);
    	try {
			SharedPreferences.Editor settings = context.getSharedPreferences("LOCAL_APP_SETTINGS", Context.MODE_PRIVATE).edit();
			settings.putInt(name, value);
			settings.commit();
			
    	} catch (Exception e) {
    	}
    }
    
    public static void setLocalValue(Context context, String name, boolean value) {
    	Log.e("yynl", "setLocalValue str = " + name + " z = " + value);
    	Log.d("yynl", "Settings setting value: name = " + name + " with boolean value = " + (value ? "true" : "false"));
    	try {
			SharedPreferences.Editor settings = context.getSharedPreferences("LOCAL_APP_SETTINGS", Context.MODE_PRIVATE).edit();
			settings.putBoolean(name, value);
			settings.commit();
			
    	} catch (Exception e) {
    	}
    }
    
    public static String getLocalValueString(Context context, String name, String defaultValue) {
    	Log.e("yynl", "getLocalValueString str = " + name + " str2 = " + defaultValue);
    	try {
    		// If the key holds a different type, SharedPreferences throws ClassCastException. The
    		// catch then returns the default, and the Int and Boolean readers behave the same way.
    		return context.getSharedPreferences("LOCAL_APP_SETTINGS", Context.MODE_PRIVATE).getString(name, defaultValue);
    	} catch(Exception e) {
    		return defaultValue;
    	}
    }
    
    public static int getLocalValueInt(Context context, String name, int defaultValue) {
    	Log.e("yynl", "getLocalValueInt str = " + name + " i = " + defaultValue);
		try {
    		Log.d("yynl", "getLocalValueInt: name = " + name + " defaultValue = " + defaultValue);
    		return context.getSharedPreferences("LOCAL_APP_SETTINGS", Context.MODE_PRIVATE).getInt(name, defaultValue);
    	} catch(Exception e) {
    		return defaultValue;
    	}
    }
    
    public static boolean getLocalValueBoolean(Context context, String name, boolean defaultValue) {
    	Log.e("yynl", "getLocalValueBoolean str = " + name + " z = " + defaultValue);
		try {
    		return context.getSharedPreferences("LOCAL_APP_SETTINGS", Context.MODE_PRIVATE).getBoolean(name, defaultValue);
    	} catch(Exception e) {
    		return defaultValue;
    	}
    }

    public static String aesEncrypt(String value) {
    	Log.e("yynl", "aesEncrypt");
    	try
    	{
			// The AES key and IV are the bytes of the fixed strings. AES needs a 16, 24 or 32 byte
			// key and CBC needs a 16 byte IV, otherwise init throws.
			SecretKeySpec secretKey = new SecretKeySpec(secretKeyInstance.getBytes(),"AES");	

			Cipher cipher = Cipher.getInstance(cypherInstance);
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(initializationVector.getBytes()));
			// The plaintext is encoded with the platform default charset, padded with PKCS5
			// padding, encrypted, and returned as Base64 text.
			value = Base64.encode(cipher.doFinal(value.getBytes()));
			
    	}catch(Exception ex)
    	{
    		
    	}

		// On any failure the input comes back unchanged, so callers cannot tell encrypted output
		// from a failed call by the result alone.
		return value;
	}

	public static String aesDecrypt(String value) {
		Log.e("yynl", "aesDecrypt str = " + value);
		try {
			// Reverses aesEncrypt. The input is Base64-decoded, then decrypted with the same key,
			// IV and padding, and read as UTF-8.
			byte[] decodedValue = Base64.decode(value);

			SecretKeySpec secretKey = new SecretKeySpec(secretKeyInstance.getBytes(),"AES");	
			Cipher cipher = Cipher.getInstance(cypherInstance);
			cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(initializationVector.getBytes()));	

			byte[] decryptedVal = cipher.doFinal(decodedValue);
			return new String(decryptedVal, Charset.forName("UTF-8"));

		} catch (Exception e) {
		}
		// Input that is not valid Base64, or fails padding checks after decryption, is returned
		// unchanged rather than raising an error.
		return value;
	}
    
    // Analytics
    public static synchronized void startAnalytics(String deviceId) {
    	Log.e("yynl", "startAnalytics str = " + deviceId);
    }
    
    public static void setAnalyticsUserId(String userId) {
    	Log.e("yynl", "setAnalyticsUserId str = " + userId);
    	MainActivity.mAnalyticsUid = userId;
    }
    
    public static String getAdvertisingId() { 
    	Log.e("yynl", "getAdvertisingId");
    	return "123456";
    }
    
    public static void trackEvent(String category, HashMap<String, String> params) {
    	Log.e("yynl", "trackEvent str = " + category + " map = " + params);
    }
    
    public static void trackPageView(String page) {
    	Log.e("yynl", "trackPageView str = " + page);
    }
    
    public static void trackRevenue(double price, String currency, HashMap<String, String> data) {
    	Log.e("yynl", "trackRevenue str = " + currency + " map = " + data);
    }
    
    public static void trackUserProperty(String name, String value) {
    	Log.e("yynl", "trackUserProperty str = " + name + " str2 = " + value);
    }
    
    public static String getFirebaseSettingString(String button, String def) {
    	return def;
    }
	public static int getFirebaseSettingInt(String name, int value) {
		return value;
	}
	public void onLiveopsSdkInitialized() {
		Log.d("yynl", "onLiveopsSdkInitialized()");
    }
    
	public void onAdMobInitialized(long timeTakenInMillis) {
		try {
			HashMap<String, String> data = new HashMap<String, String>();
			// The delay is sent as a decimal string, for example 250 ms becomes "init_delay_ms" =
			// "250". trackEvent only logs it.
			data.put("init_delay_ms", String.valueOf(timeTakenInMillis));
			trackEvent("admob_init", data);
		} catch (Exception e) {
		}
    }
	
	public void onAdapterStatusReceived(String adapterName, String description, long latency) {
		try {
			HashMap<String, String> data = new HashMap<String, String>();
			data.put("adapter", adapterName);
			data.put("latency_ms", String.valueOf(latency));
			data.put("description", description);
			trackEvent("ad_adapter_init", data);
		} catch (Exception e) {
		}
    }


	public void onInterstitialAdLoaded() {
		onInterstitialLoaded();
	}

	public void onInterstitialLoaded() {
		Log.d("yynl", "Interstitial loaded");

		// Once showInterstititalPromo has marked an interstitial as shown, later load callbacks
		// are ignored, and mInterstitialLoaded stays false.
		if (!mInterstitialShown) {
			mInterstitialLoaded = true;
		}
	}

	public void onInterstitialAdViewed() {
		onInterstitialShow();
	}

	public void onInterstitialShow() {
		Log.d("yynl", "Interstitial show");
    }

	public void onInterstitialDismiss() {
		Log.d("yynl", "Interstitial dismiss");
    }

	public void onInterstitialInteract() {
		Log.d("yynl", "Interstitial interact");
    }

	public void onInterstitialAdFailed() {
		onInterstitialFailed();
	}

	public void onInterstitialFailed() {
		Log.d("yynl", "Interstitial failed");

		// A failed load always clears the loaded flag, even after a show.
		mInterstitialLoaded = false;
	}
    
    
    public static boolean getFirebaseRemoteConfigBool(String key, boolean boolDefault) {
    	Log.e("yynl", "getFirebaseRemoteConfigBool str = " + key + " z = " + boolDefault);
    	return boolDefault;
    }
    
	public static int getFirebaseRemoteConfigInt(String key, int intDefault) {
		Log.e("yynl", "getFirebaseRemoteConfigInt str = " + key + " i = " + intDefault);
		return intDefault;
    }
    
	public static String getFirebaseRemoteConfigString(String key, String defaultStr) {
		Log.e("yynl", "getFirebaseRemoteConfigString str = " + key + " str2 = " + defaultStr);
		return defaultStr;
    }
    // End Analytics

	public static void setPopupOfferId(String offerId)
	{
		Log.e("yynl", "setPopupOfferId str = " + offerId);
	}

    public static void getPopupOfferPrices() {
    	Log.e("yynl", "getPopupOfferPrices");
    }

    /**
     * Debug method which allows writing information such as variable values
     * from the game code directly to the console.
     * */
    public static void debugStringOnAndroid(String output) {
    	Log.e("yynl", "debugStringOnAndroid str = " + output);
    }
	
    /**
     * Retrieves the version of the User Interface.
     * @return integer represent the version id, 999 by default
     */
    public static int getUiVersion() {
    	Log.e("yynl", "getUiVersion");
    	return uiVersion;
    }

	public static void sendJsonRequestToUrl(final String url) {
		Log.e("yynl", "sendJsonRequestToUrl str = " + url);
	}

	public static void sendMissionJsonRequestToUrl(final String url) {
		Log.e("yynl", "sendMissionJsonRequestToUrl str = " + url);
	}

	public static void sendChallengesJsonRequestToUrl(final String url) {
		Log.e("yynl", "sendChallengesJsonRequestToUrl str = " + url);
	}

	public static void sendChallengeJsonRequestToUrl(final String url) {
		Log.e("yynl", "sendChallengeJsonRequestToUrl str = " + url);
	}

    /** Download a file from the given url, and save it to the
     * given path on device. Returns the path if the file was downloaded,
     * or empty string if there was an error */
    public static void sendFileDownloadRequestToUrl(String urlStr, final String downloadPath) {
    	Log.e("yynl", "sendFileDownloadRequestToUrl str = " + urlStr + " str2 = " + downloadPath);
    	// Runs the download on a worker thread. strings[0] is the URL and strings[1] the
    	// destination path, in the order passed to execute below.
    	new AsyncTask<String, Void, String>() {
 	       
			@Override
			protected String doInBackground(String... strings) {

				 try {

					 Log.d("yynl", "POPUPS: Image request sent to server");
					 URL url = new URL(strings[0]);
					 // Try-with-resources closes both streams, even when a read or write throws.
					 // The destination file is created or truncated as soon as the output stream
					 // opens.
					 try (BufferedInputStream bis = new BufferedInputStream(url.openStream());
					       FileOutputStream fis = new FileOutputStream(strings[1])) {
						 byte[] buffer = new byte[1024];
						 int count=0;
						 // Copies up to 1024 bytes at a time until read returns -1 at end of
						 // stream, writing only the count actually read.
						 while((count = bis.read(buffer,0,1024)) != -1) {					        
						    fis.write(buffer, 0, count);
						 }
					 }

					 Log.d("yynl", "POPUPS: File download complete");
					 return strings[1];

				 } catch(SocketTimeoutException e){
					 // A timeout prints to standard output and other failures are logged. Either
					 // way execution falls through and returns an empty path.
					 System.out.println("Server timeout");
				 } catch (Exception e) {
					 Log.d("yynl", "File download exception " + e.toString());
				 }

				 // return path if completed, or empty string if failed
				 return "";
			}
 
			// Runs on the main thread with either the saved path or an empty string, and passes it
			// to the game through returnFileDownloadResult.
			@Override
			protected void onPostExecute(String imagePath) {
    			// Pass the result back to the game
    			returnFileDownloadResult(imagePath);
			}
        }.execute(urlStr, downloadPath);
		
    }
    

    public static void sendAssetDownloadRequestToUrl(String urlStr, final String downloadPath) {
    	Log.e("yynl", "sendAssetDownloadRequestToUrl str = " + urlStr + " str2 = " + downloadPath);
    	// Works the same way as sendFileDownloadRequestToUrl, but reports the path or empty string
    	// through returnAssetDownloadResult.
    	new AsyncTask<String, Void, String>() {
 	       
			@Override
			protected String doInBackground(String... strings) {

				 try {

					 Log.d("yynl", "WEEK CHALLENGE: Asset request sent to server");
					 URL url = new URL(strings[0]);
					 try (BufferedInputStream bis = new BufferedInputStream(url.openStream());
					       FileOutputStream fis = new FileOutputStream(strings[1])) {
						 byte[] buffer = new byte[1024];
						 int count=0;
						 while((count = bis.read(buffer,0,1024)) != -1) {					        
						    fis.write(buffer, 0, count);
						 }
					 }

					 Log.d("yynl", "WEEK CHALLENGE: File download complete");
					 return strings[1];

				 } catch(SocketTimeoutException e){
					 System.out.println("Server timeout");
				 } catch (Exception e) {
					 Log.d("yynl", "File download exception " + e.toString());
				 }

				 // return path if completed, or empty string if failed
				 return "";
			}
 
			@Override
			protected void onPostExecute(String filePath) {
    			// Pass the result back to the game
    			returnAssetDownloadResult(filePath);
			}
        }.execute(urlStr, downloadPath);
		
    }
      

	public static void showEULA() {
		Log.e("yynl", "showEULA");
	}

    public static boolean useDynamicInAppItems() {
    	Log.e("yynl", "useDynamicInAppItems");
    	return true;
    }
    
    public static String getUserId_2() {
        Log.e("yynl", "getUserId");
    	// Returns the id fixed in onCreate, or null if onCreate has not run yet.
    	return MainActivity.userId;
	}
    
    public static int isFacebookLikeIAPPerformed() {
    	Log.e("yynl", "isFacebookLikeIAPPerformed");
    	// Returns 1 once loadAppSettings has run in onCreate, and 0 before that.
    	return mFacebookLikeDone;
    }
    
	public static void shareApp() {
        HeroAdsApi.showToast("暂不支持");
        Log.e("yynl", "shareApp");
	}
	
	public static void moreApps() {
        HeroAdsApi.showToast("暂不支持");
        Log.e("yynl", "moreApps");
	}

	public static boolean isGoogleSigningIn()
	{
		Log.e("yynl", "isGoogleSigningIn");
		return false;
	}
	
	public static boolean isGoogleSynchronizing()
	{
		Log.e("yynl", "isGoogleSynchronizing");
		return false;
	}
	
	public static boolean isGoogleSignedIn()
	{
		Log.e("yynl", "isGoogleSignedIn");
		return true;
	}
	
	public static void signInGoogle()
	{
		Log.e("yynl", "signInGoogle");
	}
	
	public static void signOutGoogle()
	{
		Log.e("yynl", "signOutGoogle");
	}
	
	public static void showAchievements()
	{
		Log.e("yynl", "showAchievements");
	}
	
	public static void unlockAchievement(String challengeId)
	{
		Log.e("yynl", "unlockAchievement str = " + challengeId);
	}
	
	public static void setAchievementSteps(String challengeId, int steps)
	{
		Log.e("yynl", "setAchievementSteps str = " + challengeId + " i = " + steps);
	}
	
	public static void uploadSyncData(String jsonData, String setterParams,
				String metaData, boolean deleteDataFirst )
	{
		Log.e("yynl", "uploadSyncData str = " + jsonData + " str2 = " + setterParams + " str3 = " + metaData);
	}
	
	public static void resetSyncData()
	{
		Log.e("yynl", "resetSyncData");
	}
	
	public static boolean isGooglePlayServicesInstalled()
	{
		Log.e("yynl", "isGooglePlayServicesInstalled");
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.e("yynl", "onItemClick i = " + position + " j = " + id);
	}
	
	public static int getSettingInt(String name, int dvalue)
	{
		Log.e("yynl", "getSettingInt str = " + name + " i = " + dvalue);
		// "gdpr_country" always reads as 0. Every other name, including null, gets back the
		// default the caller passed in.
		if(name != null && name.equals("gdpr_country"))
			return 0;
		
		return dvalue;
	}

	public static String getSettingString(String name, String dvalue)
	{
		Log.e("yynl", "getSettingString str = " + name + " str2 = " + dvalue);
		return dvalue;
	}

	@Override
	public void onKeyPressedEvent(int jKeyCode, boolean down) {
	
		// Forwards every key event that the game view sends to this listener straight to native
		// code, with no filtering.
		MainActivity.onControllerKeyEvent(jKeyCode, down);
		
	}
}
