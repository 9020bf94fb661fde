/*
 * Stand-in for the QuickSDK channel SDK (sign-in and billing), which the game brings.
 * Init and exit answer their notifiers with success; the lifecycle calls only log, under tag
 * "QuickSDK".
 */
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class Sdk {

	private static final Sdk instance = new Sdk();

	public static Sdk getInstance() {
		return instance;
	}

	/**
	 * This stub ignores the product key and answers success at once; the real SDK can also report
	 * failure through onFailed.
	 */
	public void init(Activity activity, String productCode, String productKey) {
		Log.i("QuickSDK", "init " + productCode + " landscape=" + QuickSDK.getInstance().isLandScape());
		QuickSDK.getInstance().getInitNotifier().onSuccess();
	}

	public void exit(Activity activity) {
		Log.i("QuickSDK", "exit");
		QuickSDK.getInstance().getExitNotifier().onSuccess();
	}

	/**
	 * In this stub the lifecycle calls only log, whereas the real SDK passes them on to the
	 * channel's SDK.
	 */
	public void onCreate(Activity activity) {
		Log.i("QuickSDK", "onCreate");
	}

	public void onStart(Activity activity) {
		Log.i("QuickSDK", "onStart");
	}

	public void onRestart(Activity activity) {
		Log.i("QuickSDK", "onRestart");
	}

	public void onResume(Activity activity) {
		Log.i("QuickSDK", "onResume");
	}

	public void onPause(Activity activity) {
		Log.i("QuickSDK", "onPause");
	}

	public void onStop(Activity activity) {
		Log.i("QuickSDK", "onStop");
	}

	public void onDestroy(Activity activity) {
		Log.i("QuickSDK", "onDestroy");
	}

	public void onNewIntent(Intent intent) {
		Log.i("QuickSDK", "onNewIntent " + intent);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i("QuickSDK", "onActivityResult " + requestCode + " " + resultCode);
	}
}
