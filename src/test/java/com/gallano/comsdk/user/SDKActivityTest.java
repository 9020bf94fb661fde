/*
 * Checks the plug-in end to end under Robolectric by reading the log. Each test launches
 * SDKActivity, with or without both permissions granted. It then drives the user and payment
 * platforms, or fires a QuickSDK notifier directly, and compares the lines logged under Unity,
 * QuickSDK and TalkingData. Counts such as one Unity line assume the log starts empty in each
 * test. The only other inputs are the permission grants, the quicksdk.channelType system property
 * and the dialog clicks.
 */
package com.gallano.comsdk.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mock;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.gallano.comsdk.JoinPlatform.AbIAPPlatform;
import com.gallano.comsdk.JoinPlatform.AbUserPlatform;
import com.quicksdk.QuickSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The jobs through the plug-in's activity, as the game reaches it, read from the log.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKActivityTest {

	/**
	 * The order matters: the permission test compares the requested array with this one element by
	 * element.
	 */
	static final String[] PERMISSIONS = { "android.permission.READ_PHONE_STATE",
			"android.permission.WRITE_EXTERNAL_STORAGE" };

	private ActivityController<SDKActivity> controller;
	private AbUserPlatform user;
	private AbIAPPlatform iap;

	/** Launches the activity from the manifest's launcher entry, as Android does. */
	private SDKActivity launch(boolean granted) {
		// Grants must be in place before setup, because setup runs onCreate, where the plug-in
		// checks them; without them it asks instead and init waits.
		Application app = RuntimeEnvironment.getApplication();
		if (granted) {
			shadowOf(app).grantPermissions(PERMISSIONS);
		}
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// This fails if the manifest's launcher entry stops pointing at SDKActivity.
		assertEquals(SDKActivity.class.getName(), intent.getComponent().getClassName());
		// setup drives create, start and resume, so on return init and those three calls have
		// already been logged.
		controller = Robolectric.buildActivity(SDKActivity.class, intent).setup();
		user = controller.get().getUserPlatform();
		iap = controller.get().getIAPPlatform();
		return controller.get();
	}

	/** The messages logged under the given tags, in order. */
	private static List<String> logs(String... tags) {
		List<String> wanted = Arrays.asList(tags);
		return ShadowLog.getLogs().stream().filter(item -> wanted.contains(item.tag)).map(item -> item.msg)
				.collect(Collectors.toList());
	}

	private static String last(String tag) {
		List<String> messages = logs(tag);
		// When nothing was logged under the tag, this throws IndexOutOfBoundsException and the
		// test fails.
		return messages.get(messages.size() - 1);
	}

	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Idling the main looper runs the work the click posted, before the test reads the log.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Arguments pair up as key, then value, and a repeated key keeps the later value. With an odd
	 * count, the last key reads past the array and throws ArrayIndexOutOfBoundsException.
	 */
	static Map<String, String> map(String... keysAndValues) {
		Map<String, String> map = new HashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	/**
	 * With price 6, the charge line reads 6.0 CNY and 60.0 in virtual currency, and the order sent
	 * to the SDK carries amount=600 and count=10.
	 */
	private static Map<String, String> order(String price) {
		return map("Order_Id", "O1", "Product_Name", "Gems", "Product_Count", "10", "Total_Fee", "600",
				"Product_Price", price, "Server_Id", "12");
	}

	@After
	public void clearChannel() {
		// Extend reads this property on every call, so clearing it keeps a channel set in one test
		// out of the next.
		System.clearProperty("quicksdk.channelType");
	}

	@Test
	public void startWithPermissionsInitialisesLandscape() {
		launch(true);
		// landscape=true shows that the orientation was set on QuickSDK before init was called.
		assertTrue(logs("QuickSDK").contains("init YOUR_PRODUCT_CODE landscape=true"));
		assertEquals(Arrays.asList("Shell.InitSuccessCallback: initSuccess"), logs("Unity"));
	}

	@Test
	public void startWithoutPermissionsAsksForBothThenInitialisesOnGrant() {
		SDKActivity activity = launch(false);
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(1, request.requestCode);
		assertArrayEquals(PERMISSIONS, request.requestedPermissions);
		assertTrue(logs("Unity").isEmpty());

		activity.onRequestPermissionsResult(1, PERMISSIONS, new int[] { 0, 0 });
		assertEquals(Arrays.asList("Shell.InitSuccessCallback: initSuccess"), logs("Unity"));
	}

	@Test
	public void initFailureTellsTheGameAndTheDialogExits() {
		launch(true);
		// Sdk.init here always answers with success, so the failure is fired straight at the
		// notifier.
		QuickSDK.getInstance().getInitNotifier().onFailed("-1", "no network");
		assertEquals("Shell.InitFailCallback: initFail", last("Unity"));
		click(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("Shell.ExitCallback: 退出", last("Unity"));
	}

	@Test
	public void loginStoresTheUserThenTellsTheGame() {
		launch(true);
		user.login();
		assertTrue(logs("QuickSDK").contains("login " + user.getUserId()));
		assertFalse(user.getSessionId().isEmpty());
		// The session id comes from the token, which is a separate UUID, so it never equals the
		// guest id.
		assertFalse(user.getSessionId().equals(user.getUserId()));
		assertEquals("Shell.LoginSuccessCallback: 登陆成功", last("Unity"));
	}

	@Test
	public void loginFailureShowsTheSdkMessageAndCancelOnlyLogs() {
		launch(true);
		QuickSDK.getInstance().getLoginNotifier().onFailed("account locked", "");
		assertEquals("account locked", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		QuickSDK.getInstance().getLoginNotifier().onCancel();
		// The one Unity line is the init success: the failure shows the SDK message in a dialog,
		// cancel only logs, and the user id stays empty.
		assertEquals(1, logs("Unity").size());
		assertEquals("", user.getUserId());
	}

	@Test
	public void logoutTellsTheGame() {
		launch(true);
		user.logout();
		assertEquals("Shell.LogoutSuccessCallback: 退出登录", last("Unity"));
	}

	@Test
	public void exitAsksFirstCancelClosesAndOkExits() {
		launch(true);
		user.exit();
		click(AlertDialog.BUTTON_NEGATIVE);
		// Cancel reaches neither the SDK nor the game; the only Unity line so far is the one from
		// init.
		assertFalse(logs("QuickSDK").contains("exit"));
		assertEquals(1, logs("Unity").size());
		user.exit();
		click(AlertDialog.BUTTON_POSITIVE);
		assertTrue(logs("QuickSDK").contains("exit"));
		assertEquals("Shell.ExitCallback: 退出", last("Unity"));
	}

	@Test
	public void defaultExitSendsTheExitCallback() {
		// A mock that calls real methods runs AbUserPlatform's own exit without launching the
		// activity, so this covers the default exit path.
		mock(AbUserPlatform.class, CALLS_REAL_METHODS).exit();
		assertTrue(last("Unity").startsWith("Shell.ExitCallback: "));
	}

	@Test
	public void payRecordsTheChargeThenSubmitsTheOrderAndRole() {
		launch(true);
		iap.payForProduct(order("6"));
		assertEquals("chargeRequest O1 Gems 6.0 CNY 60.0 sdk支付", last("TalkingData"));
		String pay = last("QuickSDK");
		for (String value : new String[] { "cpOrderID=O1", "count=10", "amount=600", "goodsDesc=10Gems", "price=6.0",
				"serverName=服务器12" }) {
			assertTrue(value, pay.contains(value));
		}
		// The billing stand-in answers unpaid.
		assertEquals("Shell.PayResultCallback: 1|支付失败", last("Unity"));
	}

	@Test
	public void payNotifierSendsZeroOnSuccessAndNothingOnCancel() {
		launch(true);
		QuickSDK.getInstance().getPayNotifier().onSuccess("S1", "O1", "");
		QuickSDK.getInstance().getPayNotifier().onCancel("O1");
		assertEquals("Shell.PayResultCallback: 0|支付成功", last("Unity"));
		// The two lines are init and the success result; the cancel adds none.
		assertEquals(2, logs("Unity").size());
	}

	@Test
	public void nonNumericPriceThrowsBeforePay() {
		launch(true);
		// The price is parsed before both the analytics call and pay, so "six" throws and neither
		// of them logs.
		assertThrows(NumberFormatException.class, () -> iap.payForProduct(order("six")));
		assertTrue(logs("QuickSDK").stream().noneMatch(message -> message.startsWith("pay")));
		assertTrue(logs("TalkingData").stream().noneMatch(message -> message.startsWith("chargeRequest")));
	}

	@Test
	public void uploadUserDataHandsTheRoleToTheSdk() {
		launch(true);
		user.exeExtFunc("UpLoadUserData", map("DataType", "CREATE_ROLE", "SERVER_ID", "3", "ROLE_ID", "R1",
				"ROLE_NAME", "Hero", "ROLE_LEVEL", "7", "ROLE_CREATE_TIME", "1700000000"));
		String role = last("QuickSDK");
		for (String value : new String[] { "serverName=服务器3", "gameRoleID=R1", "gameRoleName=Hero", "gameUserLevel=7",
				"roleCreateTime=1700000000" }) {
			assertTrue(value, role.contains(value));
		}
		// createRole is true only for CREATE_ROLE; the next test checks the other three types.
		assertTrue(role.endsWith("createRole=true"));
	}

	@Test
	public void createRoleFlagFollowsTheDataType() {
		launch(true);
		for (String[] typeAndFlag : new String[][] { { "UPDATE_LEVEL", "false" }, { "ENTER_SERVER", "false" },
				{ "EXIT_SERVER", "false" } }) {
			// A map with only DataType still reaches setGameRoleInfo, so missing role keys do not
			// stop the call.
			user.exeExtFunc("UpLoadUserData", map("DataType", typeAndFlag[0]));
			assertTrue(typeAndFlag[0], last("QuickSDK").endsWith("createRole=" + typeAndFlag[1]));
		}
	}

	@Test
	public void analyticsKeepTheAccountForLevelAndMissions() {
		launch(true);
		user.exeExtFunc("Talk_SetAccount", map("Account", "A1", "RoleName", "Hero", "RoleLevel", "5", "Sex", "1",
				"Server", "S1"));
		user.exeExtFunc("Talk_SetLevel", map("RoleLevel", "6"));
		user.exeExtFunc("Talk_SetMissionState", map("State", "2", "MissionId", "M1"));
		// Index 0 is the analytics onResume line from launch. Sex 1 becomes MALE, age 18 appears
		// although no age key was given, and the later level is logged against the same account
		// A1.
		assertEquals(Arrays.asList("setAccount A1", "account A1 accountType=ANONYMOUS", "account A1 accountName=Hero",
				"account A1 level=5", "account A1 gender=MALE", "account A1 age=18", "account A1 gameServer=S1",
				"account A1 level=6", "mission begin M1"), logs("TalkingData").subList(1, 10));
	}

	@Test
	public void levelAndMissionsWaitForAnAccountAndOnlyStatesTwoAndFourReport() {
		launch(true);
		user.exeExtFunc("Talk_SetLevel", map("RoleLevel", "6"));
		user.exeExtFunc("Talk_SetMissionState", map("State", "2", "MissionId", "M0"));
		// Only the launch-time session line is present: the level and mission calls made before
		// any account are dropped.
		assertEquals(1, logs("TalkingData").size());

		user.exeExtFunc("Talk_SetAccount", map("Account", "A1", "RoleLevel", "5", "Sex", "2"));
		assertTrue(logs("TalkingData").contains("account A1 gender=FEMALE"));
		// State 2 logs a begin, state 4 a completion, and state 3 logs nothing.
		for (String state : new String[] { "2", "4", "3" }) {
			user.exeExtFunc("Talk_SetMissionState", map("State", state, "MissionId", "M" + state));
		}
		List<String> analytics = logs("TalkingData");
		assertEquals(Arrays.asList("mission begin M2", "mission completed M4"),
				analytics.subList(analytics.size() - 2, analytics.size()));
	}

	@Test
	public void channelIdComesFromTheSdkAndOtherTypesGiveEmpty() {
		launch(true);
		System.setProperty("quicksdk.channelType", "24");
		// The id is "quick_" followed by the channel type, so 24 gives quick_24; an unknown
		// function name gives the empty string.
		assertEquals("quick_24", user.getExtFunc("getGameChannelId", map()));
		assertEquals("", user.getExtFunc("getUserType", map()));
	}

	/** Also the analytics session, reported after the SDK. */
	@Test
	public void lifecycleReachesTheSdk() {
		SDKActivity activity = launch(true);
		assertEquals(Arrays.asList("init YOUR_PRODUCT_CODE landscape=true", "onCreate", "onStart", "onResume"),
				logs("QuickSDK"));
		ShadowLog.clear();
		controller.newIntent(new Intent("again"));
		activity.onActivityResult(7, Activity.RESULT_OK, null);
		// Each pause and resume logs the SDK line and then the analytics line, so the expected
		// list below interleaves the two tags in that order.
		controller.pause().stop().restart().resume().pause().stop().destroy();
		List<String> sdk = logs("QuickSDK", "TalkingData");
		// The onNewIntent line includes the intent's toString, so only its prefix is checked.
		assertTrue(sdk.get(0), sdk.get(0).startsWith("onNewIntent"));
		assertEquals(Arrays.asList("onActivityResult 7 -1", "onPause", "onPause user.SDKActivity", "onStop", "onRestart",
				"onStart", "onResume", "onResume user.SDKActivity", "onPause", "onPause user.SDKActivity", "onStop",
				"onDestroy"), sdk.subList(1, sdk.size()));
	}
}
