package com.dratatix.tv.lib.eye;

/** The partner account's profile, as its API answers it (JSON field names). */
public class BasicProfile {
    public int profileID;
    public int dn;
    public int bsn;
    public String username;
    /** The user accepted the partner's terms of service. */
    public boolean tos;
    public boolean bpr;
}
