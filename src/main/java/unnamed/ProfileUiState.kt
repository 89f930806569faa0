/*
 * Data holder for a profile screen. Its no-argument constructor takes a snapshot of login status,
 * plan, icons, user identity, the TV-login preference and the current time from global accessors,
 * with every show flag off. Later states are derived from this one, with showVideoAd the only
 * field that can be reassigned in place.
 */
package unnamed

import com.gallelio.pad.R

/**
 * The last four parameters have defaults, so the secondary constructor leaves them at 0 and false.
 */
data class ProfileUiState(
    val isLogin: Boolean,
    val isVip: Boolean,
    val isViuPremiumLite: Boolean,
    val isTemporaryAccount: Boolean,
    val canUpgrade: Boolean,
    val vipIconResId: Int,
    val avatarUrl: String?,
    val avatarBorderColor: Int,
    val userId: String,
    val userName: String,
    val userPlan: String,
    val showUserVipIcon: Boolean,
    val userVipIconResId: Int,
    val isLoading: Boolean,
    val hasTvLogin: Boolean,
    val timeStamp: Long,
    val showChangeServer: Boolean,
    val showDumpLogs: Boolean,
    var showVideoAd: Boolean,
    val showFeedBack: Boolean,
    val showLogger: Boolean,
    val showChangeRegions: Boolean,
    val videAdShow: Boolean,
    val loginMethodTabEntry: Int = 0,
    val showQuotaSection: Boolean = false,
    val showQuotaLink: Boolean = false,
    val showChatEntryLoading: Boolean = false
    ) {
    /**
     * Each call reads the global values again at that moment. vipIconResId picks the plus icon
     * only when hasPremiumPlus is set, and a missing nickName becomes an empty string. timeStamp
     * holds the construction time in milliseconds, so two snapshots with identical user data are
     * unequal unless they were built in the same millisecond.
     */
    constructor() : this(
        isLogin = BaseApplication.userLoggedIn,
        isVip = UserUtils.isPremiumOrAbove(),
        isViuPremiumLite = UserUtils.isPremiumWithAds(),
        isTemporaryAccount = UserUtils.getUserType() == 6,
        canUpgrade = false,
        vipIconResId = if (PremiumStatus.INSTANCE.hasPremiumPlus) R.drawable.viu_vip_plus_white else R.drawable.viu_vip,
        avatarUrl = "",
        avatarBorderColor = UserUtils.getPlanColor(),
        userId = BaseApplication.currentUser().userId.toString(),
        userName = BaseApplication.currentUser().nickName ?: "",
        userPlan = UserUtils.getPlanName(),
        showUserVipIcon = false,
        userVipIconResId = R.drawable.viu_vip,
        isLoading = false,
        hasTvLogin = PreferenceStore.getBoolean("has_tv_login", false),
        timeStamp = System.currentTimeMillis(),
        showChangeServer = false,
        showDumpLogs = false,
        showVideoAd = false,
        showFeedBack = false,
        showLogger = false,
        showChangeRegions = false,
        videAdShow = false
        )
}
