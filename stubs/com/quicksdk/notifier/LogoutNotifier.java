/*
 * Stand-in for the QuickSDK channel SDK (sign-in and billing), which the game brings.
 */
package com.quicksdk.notifier;

public interface LogoutNotifier {

	void onSuccess();

	void onFailed(String code, String msg);
}
