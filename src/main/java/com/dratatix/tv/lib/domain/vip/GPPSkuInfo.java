/*
 * Pairs a product id with a subscription identity string.
 */
package com.dratatix.tv.lib.domain.vip;

public class GPPSkuInfo {

    public String product_id;
    public String subscription_identity;
}
