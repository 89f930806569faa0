@file:JvmName("ColorUtils")
@file:JvmMultifileClass

package unnamed

import java.net.URLEncoder

// The API URLs of ColorUtils; its colour helpers are in ColorUtils.kt.

/**
 * A null from leaves out the from parameter.
 */
fun vodDetailUrl(mediaId: Int, from: String?, language: String?): String {
    val baseUrl = StringBuilder(UrlBuilder.build("/api/mobile?r=/vod/detail")).append("&product_id=")
    baseUrl.append(mediaId)
    var url = baseUrl.toString()

    if (from != null) {
        url = url + "&from=" + from
    }

    return AppUrlHelper.buildLanguageUrl(url, language)
}

fun searchUrl(pageNumber: Int, keywords: List<String>): String {
    // has_micro_drama is sent as 1 or 0.
    val hasMicroDrama = if (BaseApplication.hasMicroDrama) 1 else 0
    val sb = StringBuilder(UrlBuilder.build("/api/mobile?r=/search/video"))
    sb.append("&limit=18&page=")
    sb.append(pageNumber)
    sb.append("&has_micro_drama=")
    sb.append(hasMicroDrama)

    var url = sb.toString()

    val size = keywords.size
    // Each remaining keyword adds its own keyword[] parameter; an empty list sends none.
    for (i in 0 until size) {
        // Empty keywords are skipped.
        if (!StringUtils2.isEmpty(keywords[i])) {
            url = url + "&keyword[]=" + URLEncoder.encode(keywords[i])
        }
    }

    return AppUrlHelper.buildLanguageUrl(url, null)
}
