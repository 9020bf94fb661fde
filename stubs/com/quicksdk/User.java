/*
 * Stand-in for the QuickSDK channel SDK (sign-in and billing), which the game brings.
 * Login signs in a new guest, logout signs out, and the role is logged under tag "QuickSDK".
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {

	private static final User instance = new User();

	public static User getInstance() {
		return instance;
	}

	public void login(Activity activity) {
		UserInfo guest = new UserInfo("guest_" + UUID.randomUUID().toString().substring(0, 8),
				UUID.randomUUID().toString());
		Log.i("QuickSDK", "login " + guest.getUID());
		QuickSDK.getInstance().getLoginNotifier().onSuccess(guest);
	}

	public void logout(Activity activity) {
		Log.i("QuickSDK", "logout");
		QuickSDK.getInstance().getLogoutNotifier().onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreateRole) {
		Log.i("QuickSDK", "setGameRoleInfo " + role + " createRole=" + isCreateRole);
	}
}
