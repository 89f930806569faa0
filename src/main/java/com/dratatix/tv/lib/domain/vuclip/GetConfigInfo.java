/*
 * Configuration response carrying geo, IP and country code, a Carrier with an msisdn direct URL,
 * and a Linknet block of offer text, partner id and name, and subscription amount kept as a
 * String.
 */
package com.dratatix.tv.lib.domain.vuclip;

public class GetConfigInfo {

    public Carrier carrier;
    public Linknet linknet;
    public String geo;
    public String ip;
    public String countryCode;


    public class Carrier {

        public String id;
        public String name;
        public String msisdnDirectUrl;
    }

    public class Linknet {

        public Offer offer;
        public Partner partner;
        public Subscription subscription;


        public class Offer {

            public String text;
        }

        public class Partner {

            public String id;
            public String name;
        }

        public class Subscription {

            public String amount;
        }
    }
}
