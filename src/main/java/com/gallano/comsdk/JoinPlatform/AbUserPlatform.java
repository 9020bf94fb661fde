/*
 * Declares the contract a login and account channel adapter implements: SDK setup, login and
 * logout with session and user ids, toolbar and account actions, role reporting, and hooks named
 * after the Android activity lifecycle callbacks. Most members are abstract; exit, getExtFunc and
 * exeExtFunc carry defaults a subclass may keep. The two extension methods take a free-form Type
 * string and a string map, so callers can reach channel features the fixed methods don't cover.
 */
package com.gallano.comsdk.JoinPlatform;

import android.content.Intent;

import java.util.Map;

public abstract class AbUserPlatform {

	public abstract void initSDK();

	public abstract String getSessionId();

	public abstract String getUserId();

	public abstract void login();

	public abstract void login(String server_id);

	public abstract void login(String server_id, String authLoginServer);

	public abstract boolean isLogined();

	public abstract void logout();

	public void exit() {
		// By default exit shows no dialog and reports straight to the client user callback with a
		// fixed message.
		MCGClientUserCallback
				.exitWithDefaultCallback("\u95ab\ufffd\u9351\u70d8\u7236\u93b4\ufffd");
	}

	public abstract void enterPlatform();

	public abstract void createToolBar();

	public abstract void showToolBar();

	public abstract void hideToolbar();

	public abstract void destoryToolbar();

	public abstract void accountSwitch();

	public abstract void pause();

	public abstract void realNameRegister();

	public abstract void antiAddictionQuery();

	public abstract void submitLoginGameRole(Map<String, String> loginGameInfo);

	/**
	 * Returns an empty string for every Type unless a subclass overrides it.
	 */
	public String getExtFunc(String Type ,Map<String, String> MapInfo){
		return "";
	}

	/**
	 * Does nothing for any Type unless a subclass overrides it.
	 */
	public   void exeExtFunc(String Type ,Map<String, String> MapInfo){
	}

	public abstract void onCreate();

	public abstract void onRequestPermissionsResult(int requestCode, String[] permissions,int[] grantResults);

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

	public abstract void onDestroy();

	public abstract void onNewIntent(Intent intent);

	public abstract void onPause();

	public abstract void onResume();

	public abstract void onStop();

	public abstract void onStart();

	public abstract void onRestart();

	public abstract void onWindowFocusChanged(boolean hasFocus);
}
