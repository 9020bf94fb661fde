/*
 * Small replacement for TalkingData analytics, which the game brings: it logs events under
 * tag "TalkingData".
 * This one reports the analytics session.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.util.Log;

public class TalkingDataGA {

	public static void onResume(Activity activity) {
		Log.i("TalkingData", "onResume " + activity.getLocalClassName());
	}

	public static void onPause(Activity activity) {
		Log.i("TalkingData", "onPause " + activity.getLocalClassName());
	}
}
