/*
 * Extra payment details: billing email, wallet and login fields, a card summary and shipment
 * tracking data.
 */
package com.dratatix.tv.lib.domain.User.subscription;

public class PaymentDetailExtraInfo {
    public String billingEmail; // 账单邮件
    public String alipayUserLoginId;
    public String trueNumber; // 真实号
    public Card card;
    public Shipment shipment;
    public String alipayWallet;

    /**
     * Static nested classes, so Card and Shipment can be created without a PaymentDetailExtraInfo;
     * Card also holds its own billingEmail.
     */
    public static class Card{
        public String billingEmail;
        public String last4digits;
        public String paymentMethod;
        public String cardBin;
    }
    public static class Shipment{
        public String shipmentTrackingNumber;
        public String itemDescription;
        public String shipmentTrackingUrl;
        public String purchaseOrderId;
        public String serialNumber;
    }
}
