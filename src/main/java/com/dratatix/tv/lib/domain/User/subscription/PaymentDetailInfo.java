/*
 * Holds a subscription detail reply: code, timestamp and message, with data.subscription giving
 * method, price, status, dates, flags and the list of payments. The nested classes are static.
 */
package com.dratatix.tv.lib.domain.User.subscription;

import java.util.List;

public class PaymentDetailInfo {

    /**
     * code is a boxed Integer and may be null; timestamp is a primitive long that reads 0 when
     * unset.
     */
    public Integer code;
    public long timestamp;
    public String message;
    public Data data;

    public static class Data{
        public Subscription subscription;

        public static class Subscription{
            public String method;
            public List<PaymentDetailPayment> payments;
            /**
             * Dates and times here are Strings, so this class fixes no format and any parsing
             * falls to the reader.
             */
            public String premiumUntil; // 优质到期日期

            public String noteMessage; // 笔记信息
            public boolean isDisplayNoteMessage; // 是否有笔记信息
            public boolean isDisplayFAQButton; // 是否显示FAQ按钮
            public String partnerUserId; // 合作伙伴ID
            public String recurringFrequency; // 订阅频率
            public PaymentDetailExtraInfo extraInfo;
            public String price;
            public boolean canRestart; // 可重新启动
            public boolean canCancel; // 可取消
            public String planValidUntil;
            public String id;
            public PaymentDetailSkuInfo skuInfo;
            public String provider; // 提供商
            public String status;
            public String lastTransactionTime;
            public boolean isRecurringSubscription;
            public boolean isRecurringCanceled;
        }
    }
}
