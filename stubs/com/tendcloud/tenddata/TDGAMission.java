/*
 * Small replacement for TalkingData analytics, which the game brings: it logs events under
 * tag "TalkingData".
 * This one reports missions.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAMission {

	public static void onBegin(String missionId) {
		Log.i("TalkingData", "mission begin " + missionId);
	}

	public static void onCompleted(String missionId) {
		Log.i("TalkingData", "mission completed " + missionId);
	}
}
