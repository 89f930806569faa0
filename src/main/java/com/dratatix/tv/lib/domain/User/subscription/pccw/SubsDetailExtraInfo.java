/*
 * Groups optional payment-side details for a subscription: two wallet strings, a billing email,
 * and nested card and shipment objects, each null until its setter runs. It has no logic, and
 * Subscription.getExtra_info() is the route to it.
 */
package com.dratatix.tv.lib.domain.User.subscription.pccw;

public class SubsDetailExtraInfo {

    private String alipay_user_login_id;
    private String alipay_wallet;
    private String billing_email;
    /**
     * Card and shipment are held by reference, so changes made to the passed objects after setCard
     * or setShipment are visible through this object.
     */
    private SubsDetailCard card;
    private SubsDetailShipment shipment;

    public String getAlipay_user_login_id() {
        return alipay_user_login_id;
    }

    public String getAlipay_wallet() {
        return alipay_wallet;
    }

    public String getBilling_email() {
        return billing_email;
    }

    public SubsDetailCard getCard() {
        return card;
    }

    public SubsDetailShipment getShipment() {
        return shipment;
    }

    public void setAlipay_user_login_id(String alipay_user_login_id) {
        this.alipay_user_login_id = alipay_user_login_id;
    }

    public void setAlipay_wallet(String alipay_wallet) {
        this.alipay_wallet = alipay_wallet;
    }

    public void setBilling_email(String billing_email) {
        this.billing_email = billing_email;
    }

    public void setCard(SubsDetailCard card) {
        this.card = card;
    }

    public void setShipment(SubsDetailShipment shipment) {
        this.shipment = shipment;
    }
}
