/*
 * Status code plus a Data record combining display text, user id and identity, entry points,
 * route, payment method, subscription sku and sku code, transaction id and channel.
 */
package com.dratatix.tv.lib.domain.vip;

public class VipCenterReturnInfo {


    public Data data;
    public Status status;

    public class Data {
        public String description;
        public String title;
        public int user_id;
        public String user_identity;
        public String entry_point_gtm;
        public String entry_point_ama;
        public String route;
        public String payment_method;
        public String subscription_sku;
        public String subscription_sku_code;
        public String subscription_transaction_id;
        public String channel;


    }

    public class Status {
        public int code;
    }
}
