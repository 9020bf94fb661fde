/*
 * Small replacement for TalkingData analytics, which the game brings: it logs events under
 * tag "TalkingData".
 * This one keeps a player's account; each value set on it is logged with the account id.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {

	public enum AccountType {
		ANONYMOUS
	}

	public enum Gender {
		MALE, FEMALE
	}

	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		Log.i("TalkingData", "setAccount " + accountId);
		return new TDGAAccount(accountId);
	}

	private void log(String name, Object value) {
		Log.i("TalkingData", "account " + accountId + " " + name + "=" + value);
	}

	public void setAccountType(AccountType type) {
		log("accountType", type);
	}

	public void setAccountName(String name) {
		log("accountName", name);
	}

	public void setLevel(int level) {
		log("level", level);
	}

	public void setGender(Gender gender) {
		log("gender", gender);
	}

	public void setAge(int age) {
		log("age", age);
	}

	public void setGameServer(String server) {
		log("gameServer", server);
	}
}
