/*
 * Pairs an htxnid string with an msisdn string.
 */
package com.dratatix.tv.lib.domain.vuclip;

public class UInfo {

    public String htxnid;

    public String msisdn;
}
