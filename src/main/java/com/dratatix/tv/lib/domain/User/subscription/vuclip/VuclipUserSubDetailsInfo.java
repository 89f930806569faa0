/*
 * Holds a user's subscription details as plain mutable state: an int status and one nested
 * Subscription record of display labels, dates, amounts, identifiers and yes/no flags. Nothing
 * here parses, validates or derives a value; each setter stores its argument and each getter hands
 * it back unchanged. Dates, prices and counts are all kept as text, so any date math or numeric
 * comparison is left to callers. Neither class declares a constructor, so a new instance starts
 * with null strings, false flags, a zero status and no Subscription until setters fill them.
 */
package com.dratatix.tv.lib.domain.User.subscription.vuclip;

public class VuclipUserSubDetailsInfo {
    /**
     * Defaults to 0 when never set; the class attaches no meaning to any value and does not reject
     * negatives.
     */
    private int status;
    /**
     * Null until setSubscription is called, so callers must check before reading nested fields.
     */
    private Subscription subscription;

    public int getStatus() {
        return status;
    }

    /**
     * Returns the held object itself rather than a copy, so changes made through its setters show
     * up on every later read from this holder.
     */
    public Subscription getSubscription() {
        return subscription;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Replaces the whole nested record; passing null clears it, and no fields are merged from the
     * previous object.
     */
    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    /**
     * Declared static, so it can be built on its own without an enclosing VuclipUserSubDetailsInfo
     * and attached later through setSubscription.
     */
    public static class Subscription {
        /**
         * Boolean fields such as this one read false until set, so an unset flag cannot be told
         * apart from one explicitly set to false.
         */
        private boolean ads;
        /**
         * Label fields are stored as given text; nothing here formats them from the matching raw
         * values such as planPrice or userSubsAmount.
         */
        private String amountLabel;
        private String concurrencyLabel;
        /**
         * Kept as a single String, so the class itself offers no per-platform lookup.
         */
        private String deactivationAllowedOnPlatforms;
        private String deactivationMessage;
        private boolean displayRenewalConsent;
        private String downloadsLabel;
        private String imageUrl;
        private String internalPartnerName;
        /**
         * Date fields like this one are plain Strings with no parsing, so their format is whatever
         * the setter received and an unparseable value is kept as is.
         */
        private String nextBillingDate;
        private String nextBillingDateLabel;
        private String partnerLabel;
        private String partnerUserId;
        /**
         * Price and amount values are text, so comparing or summing them needs an explicit
         * conversion by the caller.
         */
        private String planPrice;
        private boolean renewalAllowed;
        private String renewalLabel;
        private String startDate;
        private String startDateLabel;
        private String statusLabel;
        /**
         * Separate from endDate below; the two are independent fields and nothing keeps them in
         * agreement.
         */
        private String subscriptionEndDate;
        private String subscriptionId;
        /**
         * Free text, unrelated to the outer int status; nothing keeps the two consistent.
         */
        private String subscriptionStatus;
        private String subscriptionType;
        /**
         * A count held as text; reading it as a number requires parsing, which fails on an empty
         * or null value.
         */
        private String subscriptionValidityDays;
        private String telcoDeactivationMessage;
        private String userId;
        private String userSubsFrequency;
        private String adsLabel;
        /**
         * Despite its name this is a boolean flag, not display text, exposed through
         * isCancelSubscriptionLabel.
         */
        private boolean cancelSubscriptionLabel;
        private String concurrency;
        private String downloads;
        private String endDate;
        private String endDateLabel;
        /**
         * The field name already starts with is, so its accessors are isIsTelco and setIsTelco.
         */
        private boolean isTelco;
        private String partner;
        private String paymentDate;
        private boolean showPopUpOnCancel;
        /**
         * Like the other date fields, stored verbatim; no ordering against startDate or
         * paymentDate is enforced.
         */
        private String userLastSubsDate;
        private String userSubsAmount;

        /**
         * The getters that follow return fields directly with no defaulting, so any String one may
         * be null.
         */
        public String getAdsLabel() {
            return adsLabel;
        }

        public String getAmountLabel() {
            return amountLabel;
        }

        public String getConcurrency() {
            return concurrency;
        }

        public String getConcurrencyLabel() {
            return concurrencyLabel;
        }

        public String getDeactivationAllowedOnPlatforms() {
            return deactivationAllowedOnPlatforms;
        }

        public String getDeactivationMessage() {
            return deactivationMessage;
        }

        public String getDownloads() {
            return downloads;
        }

        public String getDownloadsLabel() {
            return downloadsLabel;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getEndDateLabel() {
            return endDateLabel;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getInternalPartnerName() {
            return internalPartnerName;
        }

        public String getNextBillingDate() {
            return nextBillingDate;
        }

        public String getNextBillingDateLabel() {
            return nextBillingDateLabel;
        }

        public String getPartner() {
            return partner;
        }

        public String getPartnerLabel() {
            return partnerLabel;
        }

        public String getPartnerUserId() {
            return partnerUserId;
        }

        public String getPaymentDate() {
            return paymentDate;
        }

        public String getPlanPrice() {
            return planPrice;
        }

        public String getRenewalLabel() {
            return renewalLabel;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getStartDateLabel() {
            return startDateLabel;
        }

        public String getStatusLabel() {
            return statusLabel;
        }

        public String getSubscriptionEndDate() {
            return subscriptionEndDate;
        }

        public String getSubscriptionId() {
            return subscriptionId;
        }

        public String getSubscriptionStatus() {
            return subscriptionStatus;
        }

        public String getSubscriptionType() {
            return subscriptionType;
        }

        public String getSubscriptionValidityDays() {
            return subscriptionValidityDays;
        }

        public String getTelcoDeactivationMessage() {
            return telcoDeactivationMessage;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserLastSubsDate() {
            return userLastSubsDate;
        }

        public String getUserSubsAmount() {
            return userSubsAmount;
        }

        public String getUserSubsFrequency() {
            return userSubsFrequency;
        }

        /**
         * Boolean getters use the is prefix, so JavaBeans-style tools see properties named ads,
         * cancelSubscriptionLabel, displayRenewalConsent and so on.
         */
        public boolean isAds() {
            return ads;
        }

        public boolean isCancelSubscriptionLabel() {
            return cancelSubscriptionLabel;
        }

        public boolean isDisplayRenewalConsent() {
            return displayRenewalConsent;
        }

        /**
         * Under the JavaBeans naming rule this getter maps to a property called isTelco, matching
         * the field name.
         */
        public boolean isIsTelco() {
            return isTelco;
        }

        public boolean isRenewalAllowed() {
            return renewalAllowed;
        }

        public boolean isShowPopUpOnCancel() {
            return showPopUpOnCancel;
        }

        /**
         * Setters store their argument without checks; null strings and repeated calls simply
         * overwrite the previous value.
         */
        public void setAds(boolean ads) {
            this.ads = ads;
        }

        public void setAdsLabel(String adsLabel) {
            this.adsLabel = adsLabel;
        }

        public void setAmountLabel(String amountLabel) {
            this.amountLabel = amountLabel;
        }

        public void setCancelSubscriptionLabel(boolean cancelSubscriptionLabel) {
            this.cancelSubscriptionLabel = cancelSubscriptionLabel;
        }

        public void setConcurrency(String concurrency) {
            this.concurrency = concurrency;
        }

        public void setConcurrencyLabel(String concurrencyLabel) {
            this.concurrencyLabel = concurrencyLabel;
        }

        public void setDeactivationAllowedOnPlatforms(String deactivationAllowedOnPlatforms) {
            this.deactivationAllowedOnPlatforms = deactivationAllowedOnPlatforms;
        }

        public void setDeactivationMessage(String deactivationMessage) {
            this.deactivationMessage = deactivationMessage;
        }

        public void setDisplayRenewalConsent(boolean displayRenewalConsent) {
            this.displayRenewalConsent = displayRenewalConsent;
        }

        public void setDownloads(String downloads) {
            this.downloads = downloads;
        }

        public void setDownloadsLabel(String downloadsLabel) {
            this.downloadsLabel = downloadsLabel;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setEndDateLabel(String endDateLabel) {
            this.endDateLabel = endDateLabel;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setInternalPartnerName(String internalPartnerName) {
            this.internalPartnerName = internalPartnerName;
        }

        /**
         * Pairs with isIsTelco; the property name seen by bean tools is isTelco, not telco.
         */
        public void setIsTelco(boolean isTelco) {
            this.isTelco = isTelco;
        }

        public void setNextBillingDate(String nextBillingDate) {
            this.nextBillingDate = nextBillingDate;
        }

        public void setNextBillingDateLabel(String nextBillingDateLabel) {
            this.nextBillingDateLabel = nextBillingDateLabel;
        }

        public void setPartner(String partner) {
            this.partner = partner;
        }

        public void setPartnerLabel(String partnerLabel) {
            this.partnerLabel = partnerLabel;
        }

        public void setPartnerUserId(String partnerUserId) {
            this.partnerUserId = partnerUserId;
        }

        public void setPaymentDate(String paymentDate) {
            this.paymentDate = paymentDate;
        }

        public void setPlanPrice(String planPrice) {
            this.planPrice = planPrice;
        }

        public void setRenewalAllowed(boolean renewalAllowed) {
            this.renewalAllowed = renewalAllowed;
        }

        public void setRenewalLabel(String renewalLabel) {
            this.renewalLabel = renewalLabel;
        }

        public void setShowPopUpOnCancel(boolean showPopUpOnCancel) {
            this.showPopUpOnCancel = showPopUpOnCancel;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setStartDateLabel(String startDateLabel) {
            this.startDateLabel = startDateLabel;
        }

        public void setStatusLabel(String statusLabel) {
            this.statusLabel = statusLabel;
        }

        public void setSubscriptionEndDate(String subscriptionEndDate) {
            this.subscriptionEndDate = subscriptionEndDate;
        }

        public void setSubscriptionId(String subscriptionId) {
            this.subscriptionId = subscriptionId;
        }

        public void setSubscriptionStatus(String subscriptionStatus) {
            this.subscriptionStatus = subscriptionStatus;
        }

        public void setSubscriptionType(String subscriptionType) {
            this.subscriptionType = subscriptionType;
        }

        /**
         * Accepts any text, including non-numeric or negative values, since no range is checked.
         */
        public void setSubscriptionValidityDays(String subscriptionValidityDays) {
            this.subscriptionValidityDays = subscriptionValidityDays;
        }

        public void setTelcoDeactivationMessage(String telcoDeactivationMessage) {
            this.telcoDeactivationMessage = telcoDeactivationMessage;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserLastSubsDate(String userLastSubsDate) {
            this.userLastSubsDate = userLastSubsDate;
        }

        public void setUserSubsAmount(String userSubsAmount) {
            this.userSubsAmount = userSubsAmount;
        }

        public void setUserSubsFrequency(String userSubsFrequency) {
            this.userSubsFrequency = userSubsFrequency;
        }
    }
}
