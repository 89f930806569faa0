/*
 * Groups unrelated static helpers in one object: Compose pointer-icon constants, a packer of a
 * float and two flags into one Long, a mapper from a setting to a StatusResult, an ad-URL builder
 * and a transport-stream clock reader. The ad-URL builder is the largest part. It picks app
 * identity values by device type, then appends each ads.* parameter that the URL lacks, reading
 * user data from UserProfile and using getInterestsParam for interests. Each parameter is guarded
 * on its own, so a failing lookup is logged and leaves out only that parameter. Object fields are
 * set in textual order when the object is first used.
 */
package unnamed

import android.text.TextUtils
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.media3.common.C
import androidx.media3.common.util.ParsableByteArray
import unnamed.AdCustomParamsBuilder.urlEncode

object LiveAdUrlBuilder {

    @JvmField
    val ZERO = 0
    const val DEFAULT_VALUE = 0

    // Compose pointer icons by android.view.PointerIcon type.
    @JvmField
    val ARROW_ICON: PointerIcon = PointerIcon(android.view.PointerIcon.TYPE_ARROW)

    /**
     * Object initialisers run in textual order, so this runs after ARROW_ICON and before
     * TEXT_ICON; the instance is not kept.
     */
    init {
        PointerIcon(android.view.PointerIcon.TYPE_CROSSHAIR)
    }

    @JvmField
    val TEXT_ICON: PointerIcon = PointerIcon(android.view.PointerIcon.TYPE_TEXT)

    @JvmField
    val HAND_ICON: PointerIcon = PointerIcon(android.view.PointerIcon.TYPE_HAND)

    @JvmField
    val lazyHolder = DeferredValue2(DefaultValueFactory(2))

    @JvmStatic
    fun packFloatAndFlags(value: Float, lowFlag: Boolean, highFlag: Boolean): Long {
        // Infix calls group left to right, so the mask applies to both flags: bit 0 is lowFlag,
        // bit 1 is highFlag. Example: 1.0f, true, false gives 0x3F80000000000001.
        val unit = (if (lowFlag) 1L else 0L) or (if (highFlag) 2L else 0L) and 4294967295L
        // toLong sign-extends a negative float's bits, but shifting left by 32 pushes those
        // extension bits out, so the low word holds only the flags.
        val bits = value.toRawBits().toLong()
        return (bits shl 32) or unit
    }

    @JvmStatic
    fun buildLanguageKey(setting: SerializableSetting): StatusResult {
        // Takes the first character of the title, or an empty string when StringUtils2.hasText
        // rejects it; for example, the title "Drama" gives "D".
        val firstCharOrNull = if (StringUtils2.hasText(setting.title)) setting.title.take(1) else ""
        return StatusResult(setting.url, firstCharOrNull, setting.count)
    }

    @JvmStatic
    fun buildAdUrl(url: String, fastChannelId: String?, givn: String?): String {
        val appName: String
        val appBundle: String
        val appStoreUrl: String
        // The first matching branch wins, in the order vuclip, phone, tablet; any other device
        // sends empty app values.
        if (AppSettings.vuclip) {
            appName = "flick%25253A%252520asian%252520dramas%252520%252526%252520movies"
            appBundle = "com.example.flick"
            appStoreUrl = "https%25253A%25252F%25252Fplay.google.com%25252Fstore%25252Fapps%25252Fdetails%25253Fid%25253Dcom.example.flick"
        } else if (DeviceUtils.isPhone()) {
            appName = "flick%252520%25253A%252520korean%252520%252526%252520asian%252520content"
            appBundle = "com.flick.phone"
            appStoreUrl = "https%25253A%25252F%25252Fplay.google.com%25252Fstore%25252Fapps%25252Fdetails%25253Fid%25253Dcom.flick.phone"
        } else if (DeviceUtils.isTablet()) {
            appName = "flick%252520for%252520tablet"
            appBundle = "com.flick.pad"
            appStoreUrl = "https%25253A%25252F%25252Fplay.google.com%25252Fstore%25252Fapps%25252Fdetails%25253Fid%25253Dcom.flick.pad"
        } else {
            appName = ""
            appBundle = ""
            appStoreUrl = ""
        }

        // Every piece begins with "&", so the join at the end has to remove the extra separator
        // that this leaves.
        var params = ""

        // contains is a plain substring test, so a key already present anywhere in the URL, even
        // as part of a longer key, is not added again.
        try {
            if (!url.contains("ads.app_name")) {
                // appName and appStoreUrl are constants that are already percent-encoded, so they
                // are appended raw; the other values go through urlEncode.
                params += "&ads.app_name=$appName"
            }
        } catch (e: Exception) {
            AdLogger.logException(e, StringBuilder("Exception: "), "live app_name")
        }

        try {
            if (!url.contains("ads.app_bundle")) {
                params += "&ads.app_bundle=${urlEncode(appBundle)}"
            }
        } catch (e: Exception) {
            AdLogger.logException(e, StringBuilder("Exception: "), "live app_bundle")
        }

        try {
            if (!url.contains("ads.app_store_url")) {
                params += "&ads.app_store_url=$appStoreUrl"
            }
        } catch (e: Exception) {
            AdLogger.logException(e, StringBuilder("Exception: "), "live app_store_url")
        }

        try {
            if (!url.contains("ads.did")) {
                params += "&ads.did=${urlEncode(AnalyticsHelper.getDeviceId())}"
            }
        } catch (e: Exception) {
            AdLogger.logException(e, StringBuilder("Exception: "), "live did")
        }

        try {
            if (!url.contains("ads.ifa_type")) {
                params += "&ads.ifa_type=${urlEncode("aaid")}"
            }
        } catch (e: Exception) {
            AdLogger.logException(e, StringBuilder("Exception: "), "live ifa_type")
        }

        try {
            if (!url.contains("ads.ott_lang")) {
                params += "&ads.ott_lang=${urlEncode(DefaultLocales.getLanguage())}"
            }
        } catch (e: Exception) {
            AdLogger.logException(e, StringBuilder("Exception: "), "live ott_lang")
        }

        try {
            if (!url.contains("ads.ott_user_type")) {
                params += "&ads.ott_user_type=${urlEncode(SubscriptionTier.getUserType().toString())}"
            }
        } catch (e: Exception) {
            AdLogger.logException(e, StringBuilder("Exception: "), "live ott_user_type")
        }

        // This parameter is sent only when the display-ads status is non-empty; the status is read
        // once for the test and again for the value.
        if (!url.contains("ads.ott_privileges") && !TextUtils.isEmpty(UserUtils.getDisplayAdsStatus())) {
            try {
                params += "&ads.ott_privileges=${urlEncode(UserUtils.getDisplayAdsStatus())}"
            } catch (e: Exception) {
                AdLogger.logException(e, StringBuilder("Exception: "), "live ott_privileges")
            }
        }

        try {
            if (!url.contains("ads.ott_age_group")) {
                // An empty age is sent as "0"; gender and income below follow the same rule.
                params += "&ads.ott_age_group=${urlEncode(if (TextUtils.isEmpty(UserProfile.INSTANCE.age)) "0" else UserProfile.INSTANCE.age)}"
            }
        } catch (e: Exception) {
            AdLogger.logException(e, StringBuilder("Exception: "), "live ott_age_group")
        }

        try {
            if (!url.contains("ads.ott_gender")) {
                params += "&ads.ott_gender=${urlEncode(if (TextUtils.isEmpty(UserProfile.INSTANCE.gender)) "0" else UserProfile.INSTANCE.gender)}"
            }
        } catch (e: Exception) {
            AdLogger.logException(e, StringBuilder("Exception: "), "live ott_gender")
        }

        try {
            if (!url.contains("ads.ott_income")) {
                params += "&ads.ott_income=${urlEncode(if (TextUtils.isEmpty(UserProfile.INSTANCE.income)) "0" else UserProfile.INSTANCE.income)}"
            }
        } catch (e: Exception) {
            AdLogger.logException(e, StringBuilder("Exception: "), "live ott_income")
        }

        try {
            if (!url.contains("ads.ott_interests")) {
                params += "&ads.ott_interests=${urlEncode(getInterestsParam())}"
            }
        } catch (e: Exception) {
            AdLogger.logException(e, StringBuilder("Exception: "), "live ott_interests")
        }

        try {
            if (!url.contains("ads.ott_app_ver")) {
                params += "&ads.ott_app_ver=${urlEncode(VersionFormatter.getVersionName(BaseApplication.instance))}"
            }
        } catch (e: Exception) {
            AdLogger.logException(e, StringBuilder("Exception: "), "live ott_app_ver")
        }

        try {
            if (!url.contains("ads.ott_fast_channel_id")) {
                // A null channel id is sent as an empty value rather than being left out.
                params += "&ads.ott_fast_channel_id=${urlEncode(fastChannelId ?: "")}"
            }
        } catch (e: Exception) {
            AdLogger.logException(e, StringBuilder("Exception: "), "live fast_channel_id")
        }

        if (!url.contains("ads.ott_user_privileges") && !TextUtils.isEmpty(UserUtils.getDisplayAdsStatus())) {
            try {
                // The user type is not URL-encoded; it is joined to the encoded status by an
                // underscore.
                params += "&ads.ott_user_privileges=${SubscriptionTier.getUserType()}_${urlEncode(UserUtils.getDisplayAdsStatus())}"
            } catch (e: Exception) {
                AdLogger.logException(e, StringBuilder("Exception: "), "live user_privileges")
            }
        }

        // givn always comes last, and only when it is non-empty.
        val allParams = if (!TextUtils.isEmpty(givn)) "$params&ads.givn=${urlEncode(givn)}" else params

        var result = "$url${if (url.contains("?")) "&" else "?"}$allParams"
        // Only one of the two replacements runs, and replace changes every occurrence in the whole
        // string, including any in the original URL.
        if (result.contains("?&")) {
            result = result.replace("?&", "?")
        } else if (result.contains("&&")) {
            result = result.replace("&&", "&")
        }
        return result
    }

    @JvmStatic
    fun getInterestsParam(): String {
        // Any exception while reading interests is printed and yields an empty string.
        return try {
            val interests = UserProfile.INSTANCE.interests
            if (interests != null) {
                var interestName = ""
                // Joins the names with commas and no spaces; for example, ["drama", "music"] gives
                // "drama,music", and an empty list gives "".
                interests.forEachIndexed { i, name ->
                    interestName = if (i == 0) interestName + name else "$interestName,$name"
                }
                interestName
            } else {
                ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    @JvmStatic
    fun readPcr(
        data: ParsableByteArray,
        offset: Int,
        packetId: Int
    ): Long {
        // C.TIME_UNSET is returned whenever any check below fails.
        var pcr = C.TIME_UNSET
        // Reading starts at offset, and the reads below move the position forward, so data is left
        // past whatever was consumed.
        data.setPosition(offset)
        // At least 5 readable bytes are needed before header is read, and 7 before the 6-byte copy.
        if (data.bytesLeft() >= 5) {
            val header = data.readInt()
            // Bits 8 to 20 of header must equal packetId.
            if ((8388608 and header) == 0 && ((2096896 and header) shr 8) == packetId && (header and 32) != 0 && data.readUnsignedByte() >= 7 && data.bytesLeft() >= 7 && (data.readUnsignedByte() and 16) == 16) {
                val bytes = ByteArray(6)
                data.readBytes(bytes, 0, 6)
                // Builds a 33-bit value from the first four bytes shifted left by one, plus the
                // top bit of the fifth byte; the sixth byte is ignored. For example, bytes 00 00
                // 00 01 80 give (1 shl 1) or 1 = 3.
                pcr = ((bytes[0].toLong() and 255) shl 25
                    or ((bytes[1].toLong() and 255) shl 17)
                    or ((bytes[2].toLong() and 255) shl 9)
                    or ((bytes[3].toLong() and 255) shl 1)
                    or ((bytes[4].toLong() and 255) shr 7))
            }
        }
        return pcr
    }
}
