/*
 * Response with a status code and message plus a Data block holding request time, remote IP and
 * msisdn.
 */
package com.dratatix.tv.lib.domain.vip;

public class AISHeaderInfo {

    public Status status;
    public Data data;

    public class Status {

        public int code;
        public String message;
    }

    public class Data {

        public long request_time;
        public String remote_ip;
        public String msisdn;
    }
}
