package com.gallano.comsdk.JoinPlatform;

import java.util.Map;

/**
 * Base for a platform's payment bridge. Subclasses submit the order to their SDK; the result
 * reaches the game through MCGClientIAPCallback.
 */
public abstract class AbIAPPlatform {

	public abstract String getOrderId(String pluginId);

	public abstract void resetPayState();

	public abstract void payForProduct(Map<String, String> orders);
}
