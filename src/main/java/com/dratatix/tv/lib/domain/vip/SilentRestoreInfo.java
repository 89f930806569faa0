/*
 * Old and restore SKUs with payment token, long purchase time and user id.
 */
package com.dratatix.tv.lib.domain.vip;

public class SilentRestoreInfo {

    public String oldSku;
    public String paymentToken;
    public long purchaseTime;
    public String restoreSku;
    public int userID;
}
