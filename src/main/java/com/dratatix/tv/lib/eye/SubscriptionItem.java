/*
 * Holds one subscription's product id and order id, together with a static kind label.
 */
package com.dratatix.tv.lib.eye;

public class SubscriptionItem {

	public static String kind = "subscription.item";
	
	public String productId;
	public String orderId;
	
	
}
