/*
 * Describes a purchasable SKU: its price as amount and currency strings, area, level and renewal
 * period as ints, provider and partner-name strings, and a list of platform strings. The same type
 * is referenced from both Subscription and SubsDetailPayments. It only stores values, and none of
 * them are computed or checked.
 */
package com.dratatix.tv.lib.domain.User.subscription.pccw;

import java.util.List;

public class SubsDetailSkuInfo {

    /**
     * The amount is text, so any numeric handling and any pairing with the currency are left to
     * the caller.
     */
    private String amount;
    private int area_id;
    private String currency;
    /**
     * An int flag rather than a boolean, so any integer is accepted, and it reads as 0 when unset.
     */
    private int deactivation_allowed_off_network;
    /**
     * A count of whole days that reads as 0 when unset, so a caller adding it to a date must treat
     * 0 as possibly missing.
     */
    private int normal_renewal_period_day;
    private String partner_sku_name;
    private String provider;
    private int sku_id;
    private int sku_level;
    /**
     * Null until set. The setter stores the given list itself without copying it, and a null list
     * is accepted as is.
     */
    private List<String> deactivation_allowed_platforms;

    public String getAmount() {
        return amount;
    }

    public int getArea_id() {
        return area_id;
    }

    public String getCurrency() {
        return currency;
    }

    public int getDeactivation_allowed_off_network() {
        return deactivation_allowed_off_network;
    }

    /**
     * Returns the stored list itself, so a caller who modifies it changes this object's state.
     */
    public List<String> getDeactivation_allowed_platforms() {
        return deactivation_allowed_platforms;
    }

    public int getNormal_renewal_period_day() {
        return normal_renewal_period_day;
    }

    public String getPartner_sku_name() {
        return partner_sku_name;
    }

    public String getProvider() {
        return provider;
    }

    public int getSku_id() {
        return sku_id;
    }

    public int getSku_level() {
        return sku_level;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDeactivation_allowed_off_network(int deactivation_allowed_off_network) {
        this.deactivation_allowed_off_network = deactivation_allowed_off_network;
    }

    public void setDeactivation_allowed_platforms(List<String> deactivation_allowed_platforms) {
        this.deactivation_allowed_platforms = deactivation_allowed_platforms;
    }

    public void setNormal_renewal_period_day(int normal_renewal_period_day) {
        this.normal_renewal_period_day = normal_renewal_period_day;
    }

    public void setPartner_sku_name(String partner_sku_name) {
        this.partner_sku_name = partner_sku_name;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public void setSku_level(int sku_level) {
        this.sku_level = sku_level;
    }

}
