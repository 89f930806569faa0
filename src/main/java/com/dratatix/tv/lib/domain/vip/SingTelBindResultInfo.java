/*
 * Bind result shaped as a Status code plus Data with title, description, user identity and integer
 * user id.
 */
package com.dratatix.tv.lib.domain.vip;

/**
 * Singtel的绑定返回值实体
 */
public class SingTelBindResultInfo {


    public Data data;
    public Status status;

    public class Data {
        public String title;
        public String user_identity;
        public String description;
        public int user_id;
    }

    public class Status {
        public int code;
    }


}
