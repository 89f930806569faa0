/*
 * Once Braze delivers the current user, writes identity fields, profile fields that depend on
 * login, and notification preferences onto it. Device attributes are set for every user. ID, first
 * name, email and account attributes are set only when BaseApplication reports a login, while a
 * guest gets only the ads flag, forced to true.
 */
package unnamed

import com.braze.Braze
import com.braze.BrazeUser
import com.braze.events.IValueCallback
import java.util.regex.Pattern

/**
 * Fills the current Braze user from the signed-in account once Braze hands the user over; target
 * is the Braze instance.
 */
class BrazeUserCallback(val target: Any?) : IValueCallback<BrazeUser> {

    override fun onSuccess(currentUser: BrazeUser) {
        val braze = target as Braze
        // Use deviceId as alias
        currentUser.addAlias(braze.deviceId, "braze_uuid")
        //Last Name
        currentUser.setLastName(AnalyticsHelper.getDeviceId())
        //Custom User Attribute
        val device_id = AnalyticsHelper.getDeviceId()
        currentUser.setCustomUserAttribute("viu_device_id", device_id)

        // This is set before the login branch, so guests also get a user level.
        currentUser.setCustomUserAttribute("user_type", UserUtils.getUserLevel())
        if (BaseApplication.userLoggedIn) {
            val userInfo = BaseApplication.getUserInfo()
            //User ID
            val encrypt_id = UserUtils.getUserId().toString()
            currentUser.userId = encrypt_id
            //First Name
            currentUser.setFirstName(userInfo.nickName)

            //Email
            var email: String? = ""
            if (BaseApplication.userLoggedIn) {
                val emailInfo = BaseApplication.getUserInfo()
                if (!StringUtils2.isEmpty(emailInfo.social_account_email)) {
                    email = emailInfo.social_account_email
                } else {

                    email = emailInfo.userName

                    val emailPattern =
                        "^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"
                    val isEmailValid = Pattern.compile(emailPattern).matcher(email).matches()
                    if (!isEmailValid) {
                        email = ""
                    }
                }
            }
            currentUser.setEmail(email)
            currentUser.setCustomUserAttribute("user_show_ads", UserUtils.isShowAds())
            currentUser.setCustomUserAttribute("account_type", userInfo.userType)
        } else {
            currentUser.setCustomUserAttribute("user_show_ads", true)
        }

        // Both preferences default to true when they were never stored.
        currentUser.setCustomAttribute("new_video_status", PreferenceStore.getBoolean("is_notification_collect", true))
        currentUser.setCustomAttribute("important_message_status", PreferenceStore.getBoolean("is_receive_broadcast", true))

    }
}
