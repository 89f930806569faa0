/*
 * Describes one payment entry: amount and currency as strings, receipt and status flags as ints,
 * times and ids as strings, plus a nested ExtraInfo and a SubsDetailSkuInfo. Entries appear in the
 * lists held by both PCCWUserSubDetailsInfo.Data and its Subscription. Only getters and setters
 * exist, so no field is derived or validated.
 */
package com.dratatix.tv.lib.domain.User.subscription.pccw;

public class SubsDetailPayments {

    /**
     * The amount is a string, not a number, so it keeps whatever formatting it was given; for
     * example, "9.90" keeps its trailing zero. Any arithmetic needs the caller to parse it and to
     * read the currency from its own field.
     */
    private String amount;
    /**
     * The receipt permissions are ints that default to 0 when unset, and any integer is accepted.
     */
    private int can_send_receipt;
    private int can_view_receipt;
    private String currency;
    private ExtraInfo extra_info;
    private String partner_transaction_id;
    /**
     * The payment time is an unparsed string, and its format is not checked here.
     */
    private String payment_time;
    private String provider;
    /**
     * Stored apart from sku_info's own sku_id, and nothing keeps the two in agreement.
     */
    private int sku_id;
    private SubsDetailSkuInfo sku_info;
    /**
     * The status is an int that defaults to 0, and no set of allowed values is enforced.
     */
    private int status;
    private String transaction_id;

    public String getAmount() {
        return amount;
    }

    public int getCan_send_receipt() {
        return can_send_receipt;
    }

    public int getCan_view_receipt() {
        return can_view_receipt;
    }

    public String getCurrency() {
        return currency;
    }

    public ExtraInfo getExtra_info() {
        return extra_info;
    }

    public String getPartner_transaction_id() {
        return partner_transaction_id;
    }

    public String getPayment_time() {
        return payment_time;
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

    public int getStatus() {
        return status;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCan_send_receipt(int can_send_receipt) {
        this.can_send_receipt = can_send_receipt;
    }

    public void setCan_view_receipt(int can_view_receipt) {
        this.can_view_receipt = can_view_receipt;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExtra_info(ExtraInfo extra_info) {
        this.extra_info = extra_info;
    }

    public void setPartner_transaction_id(String partner_transaction_id) {
        this.partner_transaction_id = partner_transaction_id;
    }

    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    /**
     * A static nested type whose event and period fields are all strings. Because period_number is
     * text, a value such as "1" must be parsed before it can be used as a count.
     */
    public static class ExtraInfo{

        private String event_id;
        private String event_name;
        private String period_number;
        private String period_type;

        public String getEvent_id() {
            return event_id;
        }

        public String getEvent_name() {
            return event_name;
        }

        public String getPeriod_number() {
            return period_number;
        }

        public String getPeriod_type() {
            return period_type;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public void setEvent_name(String event_name) {
            this.event_name = event_name;
        }

        public void setPeriod_number(String period_number) {
            this.period_number = period_number;
        }

        public void setPeriod_type(String period_type) {
            this.period_type = period_type;
        }
    }

}
