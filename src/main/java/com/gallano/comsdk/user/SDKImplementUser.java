/*
 * Backs the user platform with QuickSDK for a Unity game, always acting on
 * UnityPlayer.currentActivity. onCreate initializes the SDK at once if phone-state and storage
 * permissions are held; otherwise it requests them, and onRequestPermissionsResult either performs
 * the same initialization or ends the process. Before each init call, initQkNotifiers registers
 * listeners that store the login uid and token and relay init, login, logout, payment and exit
 * results to MCGClientUserCallback and MCGClientIAPCallback. Lifecycle calls go to Sdk, with
 * TalkingData pause and resume added when SDKDataManager.NEED_TALKINGDATA is set. exeExtFunc and
 * getExtFunc dispatch on a Type string to TalkingData reporting, role upload and the channel id.
 */
package com.gallano.comsdk.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.gallano.comsdk.JoinPlatform.AbUserPlatform;
import com.gallano.comsdk.JoinPlatform.MCGClientIAPCallback;
import com.gallano.comsdk.JoinPlatform.MCGClientUserCallback;
import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

public class SDKImplementUser extends AbUserPlatform {

	/**
	 * Set by Talk_SetAccount; Talk_SetLevel and Talk_SetMissionState do nothing while it is null,
	 * so an account must be set first.
	 */
	TDGAAccount account = null;// 创建TD账户
	/**
	 * Both ids stay empty strings until the login notifier's onSuccess fills them from UserInfo.
	 */
	private String sdk_userId = "";
	private String sdk_sessionId = "";

	@Override
	public void initSDK() {

	}

	@Override
	public String getSessionId() {
		return sdk_sessionId;
	}

	@Override
	public String getUserId() {
		return sdk_userId;
	}

	@Override
	public void login() {
		// Returns at once; the outcome comes later through the LoginNotifier set in
		// initQkNotifiers.
		User.getInstance().login(UnityPlayer.currentActivity);
	}

	@Override
	public void login(String server_id) {
	}

	@Override
	public void login(String server_id, String authLoginServer) {

	}

	@Override
	public boolean isLogined() {
		return false;
	}

	@Override
	public void logout() {
		User.getInstance().logout(UnityPlayer.currentActivity);
	}

	@Override
	public void exit() {
		// When QuickSDK shows its own exit dialog, exit is called directly; otherwise a local
		// confirm dialog appears and only its confirm button calls exit, while cancel just closes
		// it. Completion is reported through ExitNotifier.
		if (QuickSDK.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(UnityPlayer.currentActivity);
		} else {

			new AlertDialog.Builder(UnityPlayer.currentActivity).setTitle("退出")
					.setMessage("是否退出游戏?")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 退出接口
							Sdk.getInstance().exit(UnityPlayer.currentActivity);
						}
					}).setNegativeButton("取消", null).show();

		}
	}

	@Override
	public void enterPlatform() {
	}

	@Override
	public void createToolBar() {
	}

	@Override
	public void showToolBar() {

	}

	@Override
	public void hideToolbar() {

	}

	@Override
	public void destoryToolbar() {

	}

	@Override
	public void accountSwitch() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void realNameRegister() {

	}

	@Override
	public void antiAddictionQuery() {

	}

	@Override
	public void submitLoginGameRole(Map<String, String> loginGameInfo) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards to Sdk using the current Unity activity rather than an activity passed in.
		Sdk.getInstance().onActivityResult(UnityPlayer.currentActivity, requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		Sdk.getInstance().onDestroy(UnityPlayer.currentActivity);
	}

	@Override
	public void onNewIntent(Intent intent) {
		Sdk.getInstance().onNewIntent(intent);
	}

	@Override
	public void onPause() {
		Sdk.getInstance().onPause(UnityPlayer.currentActivity);
		// Sdk is paused before TalkingData, the reverse of nothing in particular but matching
		// onResume's order.
		checkTalkingDataPause();
	}

	@Override
	public void onResume() {
		Sdk.getInstance().onResume(UnityPlayer.currentActivity);
		checkTalkingDataResume();
	}

	@Override
	public void onStop() {
		Sdk.getInstance().onStop(UnityPlayer.currentActivity);
	}

	@Override
	public void onStart() {
		Sdk.getInstance().onStart(UnityPlayer.currentActivity);
	}

	@Override
	public void onRestart() {
		Sdk.getInstance().onRestart(UnityPlayer.currentActivity);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

	}

	@Override
	public void exeExtFunc(String Type, Map<String, String> MapInfo) {
		// Every call is first offered to the TalkingData dispatcher, so one Type could reach both
		// paths; a null Type throws at the equals check below.
		checkTalkingDataDataSend(Type, MapInfo);
		if (Type.equals("UpLoadUserData")) {
			upLoadUserData(MapInfo);
		}
	}

	private void upLoadUserData(Map<String, String> MapInfo) {
		// Only CREATE_ROLE sends true; ENTER_SERVER, UPDATE_LEVEL and any unlisted DataType send
		// false. A missing DataType throws.
		boolean createRoleTag = false;
		String dataType = MapInfo.get("DataType");
		if (dataType.equals("ENTER_SERVER")) {
			createRoleTag = false;
		} else if (dataType.equals("CREATE_ROLE")) {
			createRoleTag = true;
		} else if (dataType.equals("UPDATE_LEVEL")) {
			createRoleTag = false;
		}

		GameRoleInfo data = new GameRoleInfo();
		data.setServerID(MapInfo.get("SERVER_ID"));

		// 缺省
		data.setServerName("服务器" + MapInfo.get("SERVER_ID"));
		data.setGameRoleID(MapInfo.get("ROLE_ID"));
		data.setGameRoleName(MapInfo.get("ROLE_NAME"));
		// Fields the map doesn't carry get fixed values: profession id "1", empty profession,
		// gender, power "0", party id "1" and friend list.
		data.setProfessionId("1");
		data.setProfession("");
		data.setGameRoleGender("男");
		data.setGameUserLevel(MapInfo.get("ROLE_LEVEL"));
		data.setGameRolePower("0");
		data.setVipLevel(MapInfo.get("VIP_LEVEL"));
		data.setPartyId("1");
		data.setPartyName(MapInfo.get("PARTY_NAME"));
		// The party role id reuses ROLE_ID.
		data.setPartyRoleId(MapInfo.get("ROLE_ID"));
		data.setPartyRoleName("");
		data.setFriendlist("无");
		data.setRoleCreateTime(MapInfo.get("ROLE_CREATE_TIME"));
		// createRoleTag tells QuickSDK whether this report is a role creation.
		User.getInstance().setGameRoleInfo(UnityPlayer.currentActivity, data, createRoleTag);
	}

	@Override
	public String getExtFunc(String Type, Map<String, String> MapInfo) {
		String str = "";
		// Only "getGameChannelId" is handled; any other Type returns "".
		if (Type.equals("getGameChannelId")) {
			// The channel type is prefixed with "quick_", so channel type 9 gives "quick_9".
			str = "quick_" + Extend.getInstance().getChannelType();
			Log.d("mc_quicksdk ", "getGameChannelId:" + str);

		}

		return str;
	}

	private void checkTalkingDataResume() {
		if (SDKDataManager.NEED_TALKINGDATA) {
			TalkingDataGA.onResume(UnityPlayer.currentActivity);
		}

	}

	private void checkTalkingDataPause() {
		if (SDKDataManager.NEED_TALKINGDATA) {
			TalkingDataGA.onPause(UnityPlayer.currentActivity);
		}

	}

	/**
	 * 统计数据传递
	 * 
	 * @param Type
	 * @param MapInfo
	 */
	private void checkTalkingDataDataSend(String Type, Map<String, String> MapInfo) {
		if (SDKDataManager.NEED_TALKINGDATA) {
			// The "Talk_" substring test filters first; a Type containing it but matching none of
			// the three names below is ignored.
			if (Type.indexOf("Talk_") != -1) {
				if (Type.equals("Talk_SetAccount")) {
					Talk_SetAccount(MapInfo);
				}
				if (Type.equals("Talk_SetMissionState")) {
					Talk_SetMissionState(MapInfo);
				}
				if (Type.equals("Talk_SetLevel")) {
					Talk_SetLevel(MapInfo);
				}
			}
		}

	}

	/**
	 * 设置服务器设置用户数据
	 * 
	 * @param MapInfo
	 */
	private void Talk_SetAccount(Map<String, String> MapInfo) {
		// If setAccount returns null, none of the fields below are set and account stays null.
		account = TDGAAccount.setAccount(MapInfo.get("Account"));

		if (account != null) {
			account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
			account.setAccountName(MapInfo.get("RoleName"));
			// RoleLevel and Sex must parse as integers or this throws partway through setup.
			account.setLevel(Integer.parseInt(MapInfo.get("RoleLevel")));
			int sex = Integer.parseInt(MapInfo.get("Sex"));

			// Only sex 1 maps to male; every other integer, including 0, maps to female.
			if (sex == 1) {
				account.setGender(TDGAAccount.Gender.MALE);
			} else {
				account.setGender(TDGAAccount.Gender.FEMALE);
			}
			// Age is always reported as 18.
			account.setAge(18);
			account.setGameServer(MapInfo.get("Server"));
		}
	}

	private void Talk_SetLevel(Map<String, String> MapInfo) {

		if (account != null) {
			account.setLevel(Integer.parseInt(MapInfo.get("RoleLevel")));
		}
	}

	/**
	 * 服务器统计
	 * 
	 * @param MapInfo
	 */
	private void Talk_SetMissionState(Map<String, String> MapInfo) {

		if (account != null) {
			// State 2 records a mission start and 4 a completion; any other value is ignored, and
			// a non-numeric State throws.
			int state = Integer.parseInt(MapInfo.get("State"));
			switch (state) {
			case 2:
				// 战役开始
				TDGAMission.onBegin(MapInfo.get("MissionId"));
				break;

			case 4:
				// 任务完成
				TDGAMission.onCompleted(MapInfo.get("MissionId"));
				break;
			}
		}
	}

	@Override
	public void onCreate() {
		// A null activity is only logged; the calls below still use it.
		if (UnityPlayer.currentActivity == null) {
			Log.d("mc_quicksdk", "******UnityPlayer.currentActivity******  isnull");
		}
		Log.d("mc_quicksdk", "******onCreate()******");
		// Orientation is set before init so QuickSDK starts in landscape.
		QuickSDK.getInstance().setIsLandScape(true);
		try {
			// Both permissions must be granted; if either is missing both are requested with
			// request code 1 and init waits for onRequestPermissionsResult.
			if (ContextCompat.checkSelfPermission(UnityPlayer.currentActivity,
					"android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED
					&& ContextCompat.checkSelfPermission(UnityPlayer.currentActivity,
							"android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
				// Notifiers are registered before init so its result has a listener.
				initQkNotifiers();
				Log.d("mc_quicksdk", "*************  Sdk.getInstance().init  start");
				Sdk.getInstance().init(UnityPlayer.currentActivity, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
				Log.d("mc_quicksdk", "*************  Sdk.getInstance().init  end");
			} else {
				ActivityCompat.requestPermissions(UnityPlayer.currentActivity, new String[] {
						"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE" }, 1);
				Log.d("mc_quicksdk", "*************  check权限");
			}
		} catch (Exception e) {
			ActivityCompat.requestPermissions(UnityPlayer.currentActivity, new String[] {
					"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE" }, 1);
			Log.d("mc_quicksdk", "*************  initSDK() 异常 继续申请");
		}
		// Sdk.onCreate runs on every path, including when init is still waiting on permissions.
		Sdk.getInstance().onCreate(UnityPlayer.currentActivity);
		Log.d("mc_quicksdk", "*************  Sdk.getInstance().onCreate  end");
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.d("mc_quicksdk", "******onRequestPermissionsResult******");
		// Only the first result decides, which is READ_PHONE_STATE in the request from onCreate;
		// requestCode is not checked.
		if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			initQkNotifiers();
			Log.d("mc_quicksdk", "*************  Sdk.getInstance().init  start");
			Sdk.getInstance().init(UnityPlayer.currentActivity, "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
			Log.d("mc_quicksdk", "*************  Sdk.getInstance().init  end");
		} else {
			Log.d("mc_quicksdk", "*************  onRequestPermissionsResult Failed");
			// A denial ends the process.
			System.exit(0);
			UnityPlayer.currentActivity.finish();
		}
	}

	private void initQkNotifiers() {
		Log.d("mc_quicksdk", "*************  initQkNotifiers start");
		// Any exception while registering is logged and swallowed, so the init that follows still
		// runs.
		try {
			QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
				@Override
				public void onSuccess() {
					MCGClientUserCallback.initSuccessCallback("initSuccess");
					Log.d("mc_quicksdk", "*************  init succ");
				}

				@Override
				public void onFailed(String code, String msg) {
					// On init failure the client is told, then a dialog whose only button reports
					// an exit.
					MCGClientUserCallback.initFailCallback("initFail");
					Log.d("mc_quicksdk", "*************  init fail");
					AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
					builder.setMessage("游戏初始化失败，请开启网络权限后重新启动应用");
					builder.setNeutralButton("退出", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							MCGClientUserCallback.exitCallback("退出");
						}
					});
					builder.show();
				}
			});

			QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
				@Override
				public void onSuccess(UserInfo userInfo) {

					// The uid and token are stored before the client callback, so getUserId and
					// getSessionId already hold them when it runs.
					sdk_userId = userInfo.getUID();
					sdk_sessionId = userInfo.getToken();
					Log.d("mc_quicksdk", "*************  login succ");
					MCGClientUserCallback.loginSuccessCallback("登陆成功");
				}

				@Override
				public void onCancel() {
					// Cancelling login only logs; no client callback is sent.
					Log.d("mc_quicksdk", "*************  login Cancel");
				}

				@Override
				public void onFailed(String message, String trace) {
					Log.d("mc_quicksdk", "*************  login Failed");
					AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
					// The SDK's failure message is shown as-is; no client callback is sent.
					builder.setMessage(message);
					builder.setNeutralButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.show();
				}
			});

			QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
				@Override
				public void onSuccess() {
					MCGClientUserCallback.logoutSuccessCallback("退出登录");
				}

				@Override
				public void onFailed(String code, String msg) {
				}
			});

			// Account switches are received but not acted on.
			QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
				@Override
				public void onSuccess(UserInfo userInfo) {
				}

				@Override
				public void onCancel() {

				}

				@Override
				public void onFailed(String code, String msg) {

				}
			});

			QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
				@Override
				public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
					// Success reports SDKDataManager.SUCCESS and failure reports 1; a cancelled
					// payment sends no result at all.
					MCGClientIAPCallback.onResultCallback(SDKDataManager.SUCCESS, "支付成功");
					Log.d("mc_quicksdk", "*************  pay succ");

				}

				@Override
				public void onCancel(String cpOrderID) {
				}

				@Override
				public void onFailed(String cpOrderID, String message, String trace) {
					MCGClientIAPCallback.onResultCallback(1, "支付失败");
					Log.d("mc_quicksdk", "*************  pay fail");
				}
			});

			QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
				@Override
				public void onSuccess() {
					// Reached after either exit path in exit(); the client callback performs the
					// actual exit handling.
					MCGClientUserCallback.exitCallback("退出");
				}

				@Override
				public void onFailed(String message, String trace) {

				}
			});

		} catch (Exception e) {
			Log.d("mc_quicksdk", "*************  initQkNotifiers error");
			e.printStackTrace();
		}
	}

}
