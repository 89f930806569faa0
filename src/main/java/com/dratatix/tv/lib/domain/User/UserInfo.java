/*
 * Holds the signed-in user's data as plain fields, each with one getter and one setter that only
 * read or write it. All fields are primitives or Strings, so a whole instance goes through Java
 * serialization as is. No serialVersionUID is declared, so the runtime derives one from the class
 * shape. Adding, removing or retyping a field makes instances serialized before the change
 * unreadable afterwards.
 */
package com.dratatix.tv.lib.domain.User;

import java.io.Serializable;

/** The signed-in user as the screens read it: identity, profile, avatar and plan. */
public class UserInfo implements Serializable {

    /**
     * Int fields read 0 until set, so a 0 from a getter cannot be told apart from a value that was
     * never set. The same goes for false from the boolean fields and null from the Strings.
     */
    private int userId;
    private String nickName;
    private String userName;
    /**
     * Kept as a plain String and serialized together with every other field.
     */
    private String password;
    private String mobile;
    private int gender;
    private String birthday;
    /**
     * token and accessToken are separate fields. Setting one leaves the other unchanged.
     */
    private String token;
    private int userType;
    private String planName;
    /**
     * The net and local head fields are independent of each other; nothing in this class fills one
     * from another.
     */
    private String netSmallHead;
    private String netBigHead;
    private String localSmallHead;
    private String localBigHead;
    /**
     * vipNum is a String and vip is a boolean; neither setter touches the other field, so nothing
     * here keeps them in step.
     */
    private String vipNum;
    /**
     * type and userType are separate ints with their own accessors.
     */
    private int type;
    /**
     * social_account_email and email are separate fields.
     */
    private String social_account_email;
    private int operatorId;
    /**
     * hasFreeTrial and is_upgrade_plus are ints, not booleans; their getters return the stored
     * number unchanged.
     */
    private int hasFreeTrial;
    private String email;
    private int downloads;
    private int is_upgrade_plus;
    private String guestAds;
    private String userinfoAds;
    private int userLevel;
    private String socialAccountId;
    private String facebookId;
    private String accessToken;
    private boolean vip;
    private boolean hasAvatar;
    /**
     * Public, so callers can read and write it directly without going through setNewUser. The
     * field and its getter share one name, which Java allows.
     */
    public boolean isNewUser;
    private boolean operatorCanUnbind;
    /** From the profile: whether the profile menu shows the quota section, and the kind of its link. */
    private boolean showQuotaSection;
    private int quotaLinkType;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getNetSmallHead() {
        return netSmallHead;
    }

    public void setNetSmallHead(String netSmallHead) {
        this.netSmallHead = netSmallHead;
    }

    public String getNetBigHead() {
        return netBigHead;
    }

    public void setNetBigHead(String netBigHead) {
        this.netBigHead = netBigHead;
    }

    public String getLocalSmallHead() {
        return localSmallHead;
    }

    public void setLocalSmallHead(String localSmallHead) {
        this.localSmallHead = localSmallHead;
    }

    public String getLocalBigHead() {
        return localBigHead;
    }

    public void setLocalBigHead(String localBigHead) {
        this.localBigHead = localBigHead;
    }

    public String getVipNum() {
        return vipNum;
    }

    public void setVipNum(String vipNum) {
        this.vipNum = vipNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSocial_account_email() {
        return social_account_email;
    }

    public void setSocial_account_email(String social_account_email) {
        this.social_account_email = social_account_email;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public int getHasFreeTrial() {
        return hasFreeTrial;
    }

    public void setHasFreeTrial(int hasFreeTrial) {
        this.hasFreeTrial = hasFreeTrial;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getDownloads() {
        return downloads;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public int getIs_upgrade_plus() {
        return is_upgrade_plus;
    }

    public void setIs_upgrade_plus(int is_upgrade_plus) {
        this.is_upgrade_plus = is_upgrade_plus;
    }

    public String getGuestAds() {
        return guestAds;
    }

    public void setGuestAds(String guestAds) {
        this.guestAds = guestAds;
    }

    public String getUserinfoAds() {
        return userinfoAds;
    }

    public void setUserinfoAds(String userinfoAds) {
        this.userinfoAds = userinfoAds;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getSocialAccountId() {
        return socialAccountId;
    }

    public void setSocialAccountId(String socialAccountId) {
        this.socialAccountId = socialAccountId;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isHasAvatar() {
        return hasAvatar;
    }

    public void setHasAvatar(boolean hasAvatar) {
        this.hasAvatar = hasAvatar;
    }

    /**
     * Reads the public field above, so a direct write to the field shows up here.
     */
    public boolean isNewUser() {
        return isNewUser;
    }

    /**
     * The setter is named setNewUser, not setIsNewUser, so tools that pair accessors by name see a
     * property called newUser.
     */
    public void setNewUser(boolean newUser) {
        this.isNewUser = newUser;
    }

    public boolean isOperatorCanUnbind() {
        return operatorCanUnbind;
    }

    public void setOperatorCanUnbind(boolean operatorCanUnbind) {
        this.operatorCanUnbind = operatorCanUnbind;
    }

    public boolean isShowQuotaSection() {
        return showQuotaSection;
    }

    public void setShowQuotaSection(boolean showQuotaSection) {
        this.showQuotaSection = showQuotaSection;
    }

    /**
     * Returns the stored number as is; this class gives no meaning to its values.
     */
    public int getQuotaLinkType() {
        return quotaLinkType;
    }

    public void setQuotaLinkType(int quotaLinkType) {
        this.quotaLinkType = quotaLinkType;
    }
}
