/*
 * Holds a response made of a top-level code, message and status, plus a nested Data object that
 * carries one Subscription and a list of payment records. It is a passive structure with getters
 * and setters only, and no logic or validation. Callers read it from the top down: getData(), then
 * getSubscription() or getPayments(), each of which stays null until its setter has been called.
 * Subscription in turn links to SubsDetailExtraInfo and SubsDetailSkuInfo. Data and Subscription
 * each keep their own separate payments list.
 */
package com.dratatix.tv.lib.domain.User.subscription.pccw;

import java.util.List;

public class PCCWUserSubDetailsInfo {

    /**
     * code and status are two separate ints with no link between them. Both default to 0 when
     * never set, so a 0 cannot be told apart from an absent value.
     */
    private int code;
    /**
     * Null until setData is called, so callers must check it before reaching into the subscription
     * or the payments.
     */
    private Data data;
    private String message;
    private int status;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A static nested class, so it can be built without an enclosing PCCWUserSubDetailsInfo
     * instance.
     */
    public static class Data {

        private Subscription subscription;
        /**
         * This list is independent of Subscription.payments, and setting one leaves the other
         * untouched. Code that reads payments must therefore choose which of the two sources it
         * uses.
         */
        private List<SubsDetailPayments> payments;

        public List<SubsDetailPayments> getPayments() {
            return payments;
        }

        public Subscription getSubscription() {
            return subscription;
        }

        /**
         * Stores the caller's list reference directly, so later changes to that list show through
         * getPayments.
         */
        public void setPayments(List<SubsDetailPayments> payments) {
            this.payments = payments;
        }

        public void setSubscription(Subscription subscription) {
            this.subscription = subscription;
        }

        public static class Subscription {

            /**
             * Field names keep their underscores, and the accessor names follow them as written
             * (for example getExtra_info), so renaming a field means changing every caller.
             */
            private SubsDetailExtraInfo extra_info;
            private String id;
            /**
             * These flags are plain ints rather than booleans, so any integer is accepted and
             * nothing here restricts them to two values. Any flag that is never set reads as 0.
             */
            private int is_display_note_message;
            private int is_recurring_canceled;
            private int is_recurring_subscription;
            /**
             * Dates are held as raw strings with no parsing or format check, so comparing or
             * ordering them is left to the caller.
             */
            private String next_billing_date;
            private String partner_user_id;
            private String plan_valid_until;
            private String provider;
            /**
             * Stored apart from sku_info, which has its own sku_id, and nothing here keeps the two
             * equal.
             */
            private int sku_id;
            private SubsDetailSkuInfo sku_info;
            private int subscription_can_cancel;
            private int subscription_can_restart;
            private int subscription_status;
            /**
             * Separate from Data.payments, so a response may fill either list, both or neither.
             */
            private List<SubsDetailPayments> payments;

            public SubsDetailExtraInfo getExtra_info() {
                return extra_info;
            }

            public String getId() {
                return id;
            }

            public int getIs_display_note_message() {
                return is_display_note_message;
            }

            public int getIs_recurring_canceled() {
                return is_recurring_canceled;
            }

            public int getIs_recurring_subscription() {
                return is_recurring_subscription;
            }

            public String getNext_billing_date() {
                return next_billing_date;
            }

            public String getPartner_user_id() {
                return partner_user_id;
            }

            public List<SubsDetailPayments> getPayments() {
                return payments;
            }

            public String getPlan_valid_until() {
                return plan_valid_until;
            }

            public String getProvider() {
                return provider;
            }

            public int getSku_id() {
                return sku_id;
            }

            public SubsDetailSkuInfo getSku_info() {
                return sku_info;
            }

            public int getSubscription_can_cancel() {
                return subscription_can_cancel;
            }

            public int getSubscription_can_restart() {
                return subscription_can_restart;
            }

            public int getSubscription_status() {
                return subscription_status;
            }

            public void setExtra_info(SubsDetailExtraInfo extra_info) {
                this.extra_info = extra_info;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_display_note_message(int is_display_note_message) {
                this.is_display_note_message = is_display_note_message;
            }

            public void setIs_recurring_canceled(int is_recurring_canceled) {
                this.is_recurring_canceled = is_recurring_canceled;
            }

            public void setIs_recurring_subscription(int is_recurring_subscription) {
                this.is_recurring_subscription = is_recurring_subscription;
            }

            public void setNext_billing_date(String next_billing_date) {
                this.next_billing_date = next_billing_date;
            }

            public void setPartner_user_id(String partner_user_id) {
                this.partner_user_id = partner_user_id;
            }

            public void setPayments(List<SubsDetailPayments> payments) {
                this.payments = payments;
            }

            public void setPlan_valid_until(String plan_valid_until) {
                this.plan_valid_until = plan_valid_until;
            }

            public void setProvider(String provider) {
                this.provider = provider;
            }

            public void setSku_id(int sku_id) {
                this.sku_id = sku_id;
            }

            public void setSku_info(SubsDetailSkuInfo sku_info) {
                this.sku_info = sku_info;
            }

            public void setSubscription_can_cancel(int subscription_can_cancel) {
                this.subscription_can_cancel = subscription_can_cancel;
            }

            public void setSubscription_can_restart(int subscription_can_restart) {
                this.subscription_can_restart = subscription_can_restart;
            }

            public void setSubscription_status(int subscription_status) {
                this.subscription_status = subscription_status;
            }

        }


    }
}
