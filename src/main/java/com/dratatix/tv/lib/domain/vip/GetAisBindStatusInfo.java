/*
 * Bind status response: message, int code, server time and key, with Data naming the user,
 * identity, area and verification token.
 */
package com.dratatix.tv.lib.domain.vip;

public class GetAisBindStatusInfo {

    public Data data;
    public String message;
    public int code;
    public String server_time;
    public String server_key;


    public class Data {

        public String user_id;
        public String identity;
        public String area_id;
        public String verification_token;
    }
}
