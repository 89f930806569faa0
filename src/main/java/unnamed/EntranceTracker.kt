package unnamed

/**
 * Where the app was entered from (entranceReference: 5 a SingTel link, 9 a redeem code link, 10 a
 * third-party sign-in or QR code, 0 none) and the partner's token and email that came with it.
 * clear() forgets them when the flow they started ends.
 */
object EntranceTracker {
    @JvmField
    var entranceReference = 0

    @JvmField
    var st_token = ""

    @JvmField
    var st_email = ""

    @JvmStatic
    fun clear() {
        entranceReference = 0
        st_token = ""
        st_email = ""
    }
}
