/*
 * Holds shared constants: a game name, result codes SUCCESS (0) and FAIL (-2), and an object name.
 */
package com.gallano.comsdk.JoinPlatform;

public interface IDataManager {

	String gameName = "\u6984\u65bf\u59cf\u6fc2\u6220\u5bb3";
	int SUCCESS = 0;
	int FAIL = -2;
	String GAME_OBJECT = "Shell";
}
