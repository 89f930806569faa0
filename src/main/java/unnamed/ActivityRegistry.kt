/*
 * @JvmField makes each slot a plain static field for Java, read and written without getters or
 * setters. Every slot is typed Class<*>, so nothing here checks that the stored class is a screen.
 */
package unnamed

/**
 * The concrete screen classes of this build, filled by the Application at start-up so that shared
 * code can open screens it cannot name. A slot reads null until it is filled.
 */
object ActivityRegistry {
    /**
     * A var, so a later assignment replaces the class for every reader after it.
     */
    @JvmField var routerActivityClz: Class<*>? = null
    @JvmField var mainActivityClz: Class<*>? = null
    @JvmField var vipBindActivityClz: Class<*>? = null
    @JvmField var viuBundleTransferActivityClz: Class<*>? = null
    /**
     * Spelled with a capital letter unlike its neighbours; Java code refers to it by exactly this
     * name.
     */
    @JvmField var UserCenterDetailActivityClz: Class<*>? = null
    @JvmField var demandActivityClz: Class<*>? = null
    @JvmField var categoryActivityClz: Class<*>? = null
    @JvmField var tagActivityClz: Class<*>? = null
    @JvmField var homeShowAllActivityClz: Class<*>? = null
    @JvmField var searchActivityClz: Class<*>? = null
    @JvmField var searchShowAllActivityClz: Class<*>? = null
    @JvmField var searchTagActivityClz: Class<*>? = null
    @JvmField var downloadListActivityClz: Class<*>? = null
    @JvmField var productIdChangeActivityClz: Class<*>? = null
    @JvmField var usageTermsActivityClz: Class<*>? = null
    @JvmField var redeemTransferActivityClz: Class<*>? = null
    @JvmField var focusActivityClz: Class<*>? = null
    @JvmField var downloadActivityClz: Class<*>? = null
    @JvmField var jumpActivityClz: Class<*>? = null
    @JvmField var doOpenWebActivityClz: Class<*>? = null
    @JvmField var fastChannelActivityClz: Class<*>? = null
    @JvmField var viuDeeplinkActivityClz: Class<*>? = null
    @JvmField var userInfoActivityClz: Class<*>? = null
    @JvmField var vipTransferActivityClz: Class<*>? = null
    @JvmField var tvLoginActivityClz: Class<*>? = null
    @JvmField var supportActivityClz: Class<*>? = null
    @JvmField var qrcodeActivityClz: Class<*>? = null
    /**
     * Lacks the Clz ending the other slots carry; it is read under this exact name.
     */
    @JvmField var contactUsActivity: Class<*>? = null
}
