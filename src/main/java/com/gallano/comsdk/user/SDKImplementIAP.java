/*
 * Starts a purchase through QuickSDK's Payment from a string map of order and role fields.
 * payForProduct first reports a charge request to TalkingData when SDKDataManager.NEED_TALKINGDATA
 * is set. It then copies the role fields into a GameRoleInfo and the order fields into an
 * OrderInfo, and passes both to Payment.pay with the current Unity activity. The result arrives
 * later through the PayNotifier that SDKImplementUser registers. getOrderId returns null and
 * resetPayState does nothing.
 */
package com.gallano.comsdk.user;

import com.gallano.comsdk.JoinPlatform.AbIAPPlatform;
import com.quicksdk.Payment;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

public class SDKImplementIAP extends AbIAPPlatform {

	/*
	 * (non-Javadoc)
	 * @see com.gallano.comsdk.JoinPlatform.AbIAPPlatform#getOrderId(java.lang.String)
	 */
	@Override
	public String getOrderId(String pluginId) {

		return null;
	}
	/* (non-Javadoc)
	 * @see com.gallano.comsdk.JoinPlatform.AbIAPPlatform#resetPayState()
	 */
	@Override
	public void resetPayState() {


	}

	@Override
	public void payForProduct(Map<String, String> orders) {
		// Runs before the order is built and parses Product_Price even when TalkingData is off, so
		// a missing or non-numeric price throws here and no payment starts.
		checkTalkingDataPay(orders);
        GameRoleInfo data = new GameRoleInfo();
       
        data.setServerID(orders.get("Server_Id"));
        // The server name is a fixed prefix joined to the id, so Server_Id "3" gives "服务器3".
        data.setServerName("服务器"+orders.get("Server_Id"));
        data.setGameRoleName(orders.get("Role_Name"));
        data.setGameRoleID(orders.get("Role_Id"));
        data.setGameUserLevel(orders.get("Role_Level"));
        data.setVipLevel(orders.get("Role_VIP_Level"));
        data.setGameBalance(orders.get("Role_Balance"));
        data.setPartyName(orders.get("Party_Name"));
        // Creation time is always sent as "0" for payments.
        data.setRoleCreateTime("0");
        OrderInfo order = new OrderInfo();
        order.setCpOrderID(orders.get("Order_Id"));
        order.setGoodsName(orders.get("Product_Name"));
        // Product_Count and Total_Fee must be whole-number strings; "10.0" or a missing key throws
        // before pay is called.
        order.setCount(Integer.parseInt(orders.get("Product_Count")));
        order.setAmount(Integer.parseInt(orders.get("Total_Fee")));
        order.setGoodsID(orders.get("Product_Id"));
        // Count and name are joined with no separator, so "10" and "Gems" give "10Gems".
        order.setGoodsDesc(orders.get("Product_Count") + orders.get("Product_Name"));
        order.setPrice(Float.parseFloat(orders.get("Product_Price")));
        order.setExtrasParams("");
        Payment.getInstance().pay(UnityPlayer.currentActivity, order,data );
	}
	
	
	/**
	 * 统计
	 * 
	 * @param orders
	 */
	private void checkTalkingDataPay(Map<String, String> orders) {
		String orderId = orders.get("Order_Id");
		String iapId = orders.get("Product_Name");
		double currencyAmount = Double.parseDouble(orders.get("Product_Price"));
		String currencyType = "CNY";
		// Virtual currency is ten times the price, so a price of "6" records 60.0.
		double virtualCurrencyAmount = Double.parseDouble(orders.get("Product_Price"))*10;
		String paymentType = "sdk支付";
		if(SDKDataManager.NEED_TALKINGDATA){
			TDGAVirtualCurrency.onChargeRequest(orderId, iapId,
					currencyAmount, currencyType, virtualCurrencyAmount,
					paymentType);
		}

	

	}

}
