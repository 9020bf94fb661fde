/*
 * Stand-in for the Unity engine's UnityPlayer, which the game brings. It keeps the current
 * activity and logs each message meant for the game under tag "Unity".
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

	public static Activity currentActivity;

	public static void UnitySendMessage(String obj, String method, String msg) {
		Log.i("Unity", obj + "." + method + ": " + msg);
	}
}
