package unnamed

/**
 * Which outside entrance opened the app (0 none, 5 a partner sign-on link, 9 a redemption code
 * link, 10 a partner or scanned sign-in), with the partner's subscription token and e-mail, until
 * the screen that handles the entrance clears it.
 */
object EntranceTracker {
    @JvmField
    var entranceReference = 0

    @JvmField
    var st_token: String? = ""

    @JvmField
    var st_email: String? = ""

    @JvmStatic
    fun clear() {
        entranceReference = 0
        st_token = ""
        st_email = ""
    }
}
