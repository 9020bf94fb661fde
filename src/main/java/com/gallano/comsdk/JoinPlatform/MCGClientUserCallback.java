package com.gallano.comsdk.JoinPlatform;

import com.unity3d.player.UnityPlayer;

/**
 * Sends the user-side results to the game object IDataManager.GAME_OBJECT, each under its own
 * Unity method name.
 */
public class MCGClientUserCallback {

	public static void initSuccessCallback(String msg) {
		UnityPlayer.UnitySendMessage(IDataManager.GAME_OBJECT, "InitSuccessCallback", msg);
	}

	public static void initFailCallback(String msg) {
		UnityPlayer.UnitySendMessage(IDataManager.GAME_OBJECT, "InitFailCallback", msg);
	}

	public static void loginSuccessCallback(String msg) {
		UnityPlayer.UnitySendMessage(IDataManager.GAME_OBJECT, "LoginSuccessCallback", msg);
	}

	public static void logoutSuccessCallback(String msg) {
		UnityPlayer.UnitySendMessage(IDataManager.GAME_OBJECT, "LogoutSuccessCallback", msg);
	}

	public static void exitCallback(String msg) {
		UnityPlayer.UnitySendMessage(IDataManager.GAME_OBJECT, "ExitCallback", msg);
	}

	/**
	 * Used by platforms with no exit flow of their own; the game sees it as the exit callback.
	 */
	public static void exitWithDefaultCallback(String msg) {
		exitCallback(msg);
	}
}
