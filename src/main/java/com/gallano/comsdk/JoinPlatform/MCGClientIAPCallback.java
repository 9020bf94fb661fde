package com.gallano.comsdk.JoinPlatform;

import com.unity3d.player.UnityPlayer;

/**
 * Sends the pay result to the game object IDataManager.GAME_OBJECT as "code|message".
 */
public class MCGClientIAPCallback {

	public static void onResultCallback(int code, String msg) {
		UnityPlayer.UnitySendMessage(IDataManager.GAME_OBJECT, "PayResultCallback", code + "|" + msg);
	}
}
