/*
 * Stand-in for the QuickSDK channel SDK (sign-in and billing), which the game brings.
 * The channel type comes from the system property quicksdk.channelType, 0 when unset.
 */
package com.quicksdk;

public class Extend {

	private static final Extend instance = new Extend();

	public static Extend getInstance() {
		return instance;
	}

	public int getChannelType() {
		return Integer.getInteger("quicksdk.channelType", 0);
	}
}
