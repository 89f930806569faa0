/*
 * A plain holder for a payment card's details as strings, with one getter and one setter per field
 * and no check on format or range.
 */
package com.dratatix.tv.lib.domain.User.subscription.pccw;

public class SubsDetailCard {

    /**
     * Independent of the billing_email field in SubsDetailExtraInfo, so setting one does not
     * change the other.
     */
    private String billing_email;
    /**
     * Card digits are kept as strings so that leading zeros survive; for example, a last-four of
     * 0042 would become 42 if stored as an int.
     */
    private String card_bin;
    /**
     * Month and year are strings with no range check, so a month such as 13 is stored exactly as
     * given.
     */
    private String expiry_month;
    private String expiry_year;
    private String last_4digits;
    private String payment_method;

    public String getBilling_email() {
        return billing_email;
    }

    public String getCard_bin() {
        return card_bin;
    }

    public String getExpiry_month() {
        return expiry_month;
    }

    public String getExpiry_year() {
        return expiry_year;
    }

    public String getLast_4digits() {
        return last_4digits;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setBilling_email(String billing_email) {
        this.billing_email = billing_email;
    }

    public void setCard_bin(String card_bin) {
        this.card_bin = card_bin;
    }

    public void setExpiry_month(String expiry_month) {
        this.expiry_month = expiry_month;
    }

    public void setExpiry_year(String expiry_year) {
        this.expiry_year = expiry_year;
    }

    public void setLast_4digits(String last_4digits) {
        this.last_4digits = last_4digits;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }
}
