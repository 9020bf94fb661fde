package com.gallano.comsdk.user;

import com.gallano.comsdk.JoinPlatform.IDataManager;

/**
 * This platform's settings.
 */
public class SDKDataManager implements IDataManager {

	/**
	 * Analytics calls go to TalkingData only when this is true.
	 */
	public static final boolean NEED_TALKINGDATA = true;
}
