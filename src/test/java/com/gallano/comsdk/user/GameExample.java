/*
 * Runs one scripted session through the plug-in and asserts nothing. After each step, print writes
 * the log lines that step produced under the three tags and then clears the log, so each printed
 * block holds only that step's output. The steps run in a fixed order, because login must come
 * before the role and analytics calls that use the user id.
 */
package com.gallano.comsdk.user;

import static com.gallano.comsdk.user.SDKActivityTest.map;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.gallano.comsdk.JoinPlatform.AbIAPPlatform;
import com.gallano.comsdk.JoinPlatform.AbUserPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * Plays the Unity game's part: it launches the plug-in, allows both permissions as a player would,
 * calls each job and prints what reaches the game ("Unity") and what the stand-ins log. Run it
 * with: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@Test
	public void play() {
		SDKActivity activity = Robolectric.buildActivity(SDKActivity.class).setup().get();
		print("launch: the plug-in asks for permissions");
		// The grant goes onto the shadow application before the result arrives, so a permission
		// check made while handling the result finds both permissions granted.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SDKActivityTest.PERMISSIONS);
		activity.onRequestPermissionsResult(1, SDKActivityTest.PERMISSIONS, new int[] { 0, 0 });
		print("the player allows both");

		AbUserPlatform user = activity.getUserPlatform();
		AbIAPPlatform iap = activity.getIAPPlatform();
		user.login();
		// Login answers synchronously on this test path, so the user id can be read right away.
		print("login: user " + user.getUserId());
		user.exeExtFunc("UpLoadUserData", map("DataType", "CREATE_ROLE", "SERVER_ID", "1", "ROLE_ID", "R100",
				"ROLE_NAME", "Hero", "ROLE_LEVEL", "1", "VIP_LEVEL", "0", "ROLE_CREATE_TIME", "1766000000"));
		print("role created");
		user.exeExtFunc("Talk_SetAccount", map("Account", user.getUserId(), "RoleName", "Hero", "RoleLevel", "1",
				"Sex", "1", "Server", "1"));
		user.exeExtFunc("Talk_SetMissionState", map("State", "2", "MissionId", "chapter1"));
		print("analytics: account and mission");
		print("channel id: " + user.getExtFunc("getGameChannelId", map()));
		// Product_Price must parse as a number, or payForProduct throws before anything is logged;
		// the Payment class here answers every order unpaid, so the pay block shows the failure
		// result.
		iap.payForProduct(map("Order_Id", "ORD-1", "Product_Id", "gems_60", "Product_Name", "Gems", "Product_Count",
				"60", "Total_Fee", "6", "Product_Price", "6", "Server_Id", "1", "Role_Id", "R100", "Role_Name", "Hero"));
		print("pay");
		user.logout();
		print("logout");
		user.exit();
		// exit only shows a dialog. Clicking OK and then idling the main looper runs the work the
		// click posted, and this is what produces the exit lines.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		print("exit, answered with OK");
	}

	private static void print(String step) {
		System.out.println("== " + step);
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// Only these three tags are printed; lines from Android or Robolectric under other
			// tags are skipped.
			if (Arrays.asList("Unity", "QuickSDK", "TalkingData").contains(item.tag)) {
				System.out.println("   " + item.tag + ": " + item.msg);
			}
		}
		// Clearing after each print is what keeps the blocks apart; without it, each block would
		// repeat every earlier line.
		ShadowLog.clear();
	}
}
