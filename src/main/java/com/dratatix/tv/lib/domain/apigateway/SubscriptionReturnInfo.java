/*
 * Subscription reply: an int code, a message, and data with a title, description and transaction
 * id.
 */
package com.dratatix.tv.lib.domain.apigateway;

public class SubscriptionReturnInfo {
    public int code;
    public Data data;
    public String message;

    public class Data{
        public String description;
        public String title;
        public String transactionId;
    }
}
