/*
 * Stand-in for the QuickSDK channel SDK (sign-in and billing), which the game brings.
 * An order: it keeps the values that it is given, for the log.
 */
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderInfo {

	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public void setCpOrderID(String cpOrderID) {
		values.put("cpOrderID", cpOrderID);
	}

	public String getCpOrderID() {
		return (String) values.get("cpOrderID");
	}

	public void setGoodsName(String goodsName) {
		values.put("goodsName", goodsName);
	}

	public void setCount(int count) {
		values.put("count", count);
	}

	public void setAmount(int amount) {
		values.put("amount", amount);
	}

	public void setGoodsID(String goodsID) {
		values.put("goodsID", goodsID);
	}

	public void setGoodsDesc(String goodsDesc) {
		values.put("goodsDesc", goodsDesc);
	}

	public void setPrice(float price) {
		values.put("price", price);
	}

	public void setExtrasParams(String extrasParams) {
		values.put("extrasParams", extrasParams);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
