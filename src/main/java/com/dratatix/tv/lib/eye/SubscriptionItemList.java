/*
 * Holds one page of subscription items with a next-page token and a total count, starting out
 * empty with a total of zero.
 */
package com.dratatix.tv.lib.eye;

import java.util.ArrayList;

public class SubscriptionItemList {
	public static final String kind = "subscription.itemlist";
	
	public String nextPageToken;
	
	public ArrayList<SubscriptionItem> items = new ArrayList<SubscriptionItem>();
	
	public int total  =0;
}
