/*
 * Hosts the Unity player and ties the user and payment platforms to it for the life of the
 * activity. Both platforms are built as field initialisers, before any callback, so the getters
 * never return null. Each callback runs the Unity activity's handling first and then passes the
 * same arguments to the user platform; destruction is the one reversed step. The payment platform
 * receives no activity callbacks and acts only when the game calls it.
 */
package com.gallano.comsdk.user;

import android.content.Intent;
import android.os.Bundle;

import com.gallano.comsdk.JoinPlatform.AbIAPPlatform;
import com.gallano.comsdk.JoinPlatform.AbUserPlatform;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The plug-in's launcher activity. It creates the two platforms, which the game reaches through
 * getUserPlatform() and getIAPPlatform(), and forwards every activity callback to the user
 * platform.
 */
public class SDKActivity extends UnityPlayerActivity {

	/**
	 * One instance of each platform per activity object; the game and the tests reach the same
	 * objects through the getters.
	 */
	private final AbUserPlatform userPlatform = new SDKImplementUser();
	private final AbIAPPlatform iapPlatform = new SDKImplementIAP();

	public AbUserPlatform getUserPlatform() {
		return userPlatform;
	}

	public AbIAPPlatform getIAPPlatform() {
		return iapPlatform;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The Unity activity sets UnityPlayer.currentActivity, which the platform needs.
		super.onCreate(savedInstanceState);
		userPlatform.onCreate();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Super runs first, and then the platform sees the same request code; in the tests code 1
		// with two zeros, PERMISSION_GRANTED for each, is what starts init.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		userPlatform.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		userPlatform.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		userPlatform.onNewIntent(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		userPlatform.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		userPlatform.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		userPlatform.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		userPlatform.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		userPlatform.onStop();
	}

	@Override
	protected void onDestroy() {
		// The reverse of every other callback: the platform is torn down while the Unity activity
		// underneath is still whole, and only then does super destroy it.
		userPlatform.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		userPlatform.onWindowFocusChanged(hasFocus);
	}
}
