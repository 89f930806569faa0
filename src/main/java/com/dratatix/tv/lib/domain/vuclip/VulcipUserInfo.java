/*
 * A plain holder of four string ids (user, account, device and partner), each with a getter and a
 * setter and each null until set.
 */
package com.dratatix.tv.lib.domain.vuclip;

/** A user record of the legacy app's local database (table VIU_USER), carried over once at start-up. */
public class VulcipUserInfo {
    private String userId;
    private String accountId;
    private String deviceId;
    private String partnerId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }
}
