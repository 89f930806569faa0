package com.dratatix.tv.lib.eye;

/** The device account's profile, as its API answers it. */
public class BasicProfile {
    public int profileID;
    public int dn;
    public int bsn;
    public String username;
    public boolean tos;
    public boolean bpr;
}
