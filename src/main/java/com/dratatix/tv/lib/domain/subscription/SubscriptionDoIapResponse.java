/*
 * Serializable holder for a purchase response, with Gson mapping each JSON key to a private field
 * through @SerializedName. Callers reach the fields only through getters and setters, most of
 * which pass the stored value straight through.
 */
package com.dratatix.tv.lib.domain.subscription;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import unnamed.StringUtils2;

public class SubscriptionDoIapResponse implements Serializable {
    /**
     * Gson reads and writes this field under the key payment_token rather than under the field
     * name.
     */
    @SerializedName("payment_token")
    private String paymentToken;
    @SerializedName("origin_sku_code")
    private String originSkuCode;
    @SerializedName("sku_code")
    private String skuCode;
    /**
     * This key keeps camelCase, unlike the snake_case keys around it.
     */
    @SerializedName("productType")
    private String productType;
    @SerializedName("payment_mode")
    private String paymentMode;
    @SerializedName("subscription_plan_code")
    private String subscriptionPlanCode;
    @SerializedName("subscription_sku")
    private String subscriptionSku;

    public String getSubscriptionSku() {
        return subscriptionSku;
    }

    public void setSubscriptionSku(String subscriptionSku) {
        this.subscriptionSku = subscriptionSku;
    }

    public String getSubscriptionPlanCode() {
        return subscriptionPlanCode;
    }

    public void setSubscriptionPlanCode(String subscriptionPlanCode) {
        this.subscriptionPlanCode = subscriptionPlanCode;
    }

    /**
     * Returns a local empty string whenever StringUtils2.isEmpty reports the stored code empty,
     * and the stored code otherwise.
     */
    public String getOriginSkuCode() {
        String originSkuCode = "";
        if (StringUtils2.isEmpty(this.originSkuCode)) {
            return originSkuCode;
        } else {
            return this.originSkuCode;
        }
    }

    public void setOriginSkuCode(String originSkuCode) {
        this.originSkuCode = originSkuCode;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getPaymentToken() {
        return paymentToken;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public String getProductType() {
        return "recurrence";
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
