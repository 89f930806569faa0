/*
 * Bind result with two status layers: the outer int status and message, and an IAPData block
 * holding its own Status code and a Data record of display text, payment method, label, entry
 * points and route.
 */
package com.dratatix.tv.lib.domain.vip;

public class IAPBindResult {

    public IAPData data;
    public String message;
    public int status;

    public class IAPData {

        public Data data;
        public Status status;

        public class Data {

            public String title;
            public String description;
            public String paymentMethod;
            public String label;
            public String entry_point_gtm;
            public String entry_point_ama;
            public String route;
        }

        public class Status {
            public int code;
        }


    }


}
