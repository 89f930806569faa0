/*
 * Holds a login result as public fields: an int status and a Data record with the account's
 * identity, names, avatar URLs, type codes, hash and user id.
 */
package com.dratatix.tv.lib.domain.User;

public class AppleIDLoginInfo {

    public Data data;
    public int status;

    public class Data{
        public String identity;
        public String nickname;
        public String gender;
        public String username;
        public String head_portrait_url;
        public int account_type;
        public String head_portrait_radius_url;
        public int type;
        public String hash;
        public int user_id;
    }
}
