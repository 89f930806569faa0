package unnamed

import com.dratatix.tv.lib.domain.language.LanguageInfo

/** The session's area, country and language, as the start-up settings chose them. */
object AppSettings {
    @JvmField var area: Int = 0
    @JvmField var countryCode: String = ""
    @JvmField var currentLanguageId: Int = 0
    @JvmField var vuclip: Boolean = false
    @JvmField var languageList: ArrayList<LanguageInfo> = ArrayList()
}
