/*
 * One payment entry: sku info, status codes, receipt flags, transaction ids, time, method and an
 * ExtraInfo with an event name and period fields.
 */
package com.dratatix.tv.lib.domain.User.subscription;

public class PaymentDetailPayment {

    public PaymentDetailSkuInfo skuInfo;
    public int failedPaymentNoteType; // 失败支付消息状态
    public int status; // 状态
    public String redemptionCodeDescription; // 兑换码描述
    public boolean canSendReceipt; // 可发送收据
    public boolean canViewReceipt; // 可查看收据
    public String transactionId;
    public String transactionHistoryFailedMessage; // 交易历史失败消息
    public ExtraInfo extraInfo;
    public String paymentTime;
    public String partnerTransactionId;
    public String transactionHistoryMethod;

    public static class ExtraInfo{
        public String eventName;
        /**
         * Period type and number are both Strings, so the number arrives as text.
         */
        public String periodType;
        public String periodNumber;
    }
}
