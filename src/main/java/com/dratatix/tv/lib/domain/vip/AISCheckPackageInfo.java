/*
 * Response shape for a package check: a message, numeric code, server time and key around a nested
 * Data record of one subscription's status, times, recurrence, suspension and binding.
 * Integer-typed fields can be null when unset, while string fields carry the times and some flags
 * as text.
 */
package com.dratatix.tv.lib.domain.vip;

public class AISCheckPackageInfo {

    public String message;
    public Integer code;
    public String server_time;
    public Data data;
    public String server_key;


    public class Data {

        public String id;
        public String user_id;
        public String sku_id;
        public Integer subscription_status;
        public String subscription_start_time;
        public String subscription_end_time;
        public Integer is_suspended;
        public String partner_subscription_id;
        public String partner_user_id;
        public Integer is_recurring_subscription;
        public String next_recurring_time;
        public String platform;
        public String uuid;
        public String is_recurring_canceled;
        public Integer operators_flag_id;
        public String area_id;
        public String recurring_cancel_time;
        public String pending_subscription_id;
        public Integer binding_status;
        public String provider;
        public String platform_flag_label;
    }
}
