/*
 * Login result with token, offer id, type, identity, nullable offer flag, package URL and int
 * authPrivacy.
 */
package com.dratatix.tv.lib.domain.vuclip;

public class UniversalLoginInfo {

    public String token;
    public String activatedOfferId;
    public String type;
    public String identity;
    public Boolean showOfferResult;
    public String subscriptionPackageUrl;
    public int authPrivacy;
}
