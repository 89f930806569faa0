/*
 * Carries a status, message and code, a Data record of binding details with times as longs, and
 * two token strings.
 */
package com.dratatix.tv.lib.domain.vip;

public class CheckOperatorBindInfo {
    public int status;
    public String message;
    public int code;
    public Data data;
    public class Data {
        public int status;
        public long valid_end_time;
        public String package_id;
        public String identity;
        public String area_id;
        public String user_id;
        public long subscription_time;
        public int binded;
    }
    public String token;
    public String alternativeToken;
}
