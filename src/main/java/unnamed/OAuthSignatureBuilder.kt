/*
 * Holds two untyped fields that each method casts to its own types. loadAdResponse reads them as a
 * VastParser and a UrlBuilder, while the signing methods read them as a SignableRequest and a
 * ParameterMap. getSignatureBaseString joins the outputs of normalizeUrl and normalizeParameters.
 */
package unnamed

import java.net.URI
import java.net.URISyntaxException
import java.util.Locale
import oauth.signpost.exception.OAuthMessageSignerException

class OAuthSignatureBuilder {

    @JvmField
    var request: Any? = null

    @JvmField
    var parameters: Any? = null

    /**
     * Fetches the ad URL on BackgroundContext. A NetFailure is returned as is, and any other
     * non-success result goes to MatchErrors.noBranch and yields null. A success body is parsed
     * into a VastDocument.
     */
    suspend fun loadAdResponse(adTag: String): NetResult? {
        val urlBuilder = parameters as UrlBuilder
        val url = urlBuilder.build(adTag, RequestType.VastRequestUrl, emptyMap())
        val response =
            CoroutineHelpers.runIn(FetchTask(RequestUrl(url), null), BackgroundContext.INSTANCE) as NetResult
        if (response !is NetSuccess<*>) {
            if (response is NetFailure<*>) {
                return response
            }
            MatchErrors.noBranch()
            return null
        }
        val xmlString = response.value as String
        val parser = request as VastParser
        // A missing or non-numeric version attribute, or any parse error, is caught and returned
        // as a NetFailure carrying the message or a fallback text.
        return try {
            val root = parser.reader.parse(xmlString)
            val version = VastXml.attribute(root, "version").toDouble()
            val errorNodes = VastXml.children(root, "Error")
            val errors = errorNodes.mapTo(ArrayList(errorNodes.size)) { (it as XmlNode).content }
            val adNodes = VastXml.children(root, "Ad")
            val ads = adNodes.mapTo(ArrayList(adNodes.size)) { VastXml.parseAd(it as XmlNode) }
            NetSuccess(VastDocument(version, ads, errors))
        } catch (e: Throwable) {
            NetFailure(FailureReason.Message(e.message ?: "Unknown error"))
        }
    }

    @Throws(OAuthMessageSignerException::class)
    fun getSignatureBaseString(): String {

        // Any exception from either normalizer or from the casts is wrapped in
        // OAuthMessageSignerException, so callers see one exception type.
        try {
            val normalizedUrl = this.normalizeUrl()
            val normalizedParams = this.normalizeParameters()

            return (this.request as SignableRequest).httpRequest.requestLine.method + "&" +
                OAuthUtils.percentEncode(normalizedUrl) +
                "&" + OAuthUtils.percentEncode(normalizedParams)
        } catch (e: Exception) {
            throw OAuthMessageSignerException(e)
        }
    }

    fun normalizeParameters(): String {
        val parameterMap = this.parameters as ParameterMap?
        if (parameterMap == null) return ""
        val seen = parameterMap.sortedValues
        val str = StringBuilder()
        // Keys follow the order sortedValues gives, and oauth_signature and realm are skipped.
        // Each value becomes its own pair, so key a with values 1 and 2 yields a=1&a=2, and a key
        // with a null list yields a=.
        for ((index, key) in seen.keys.withIndex()) {
            if (key == "oauth_signature") {
                continue
            }
            if (key == "realm") {
                continue
            }
            if (index > 0) {
                str.append("&")
            }
            val values = StringBuilder()
            val list = seen[key]
            if (list == null) {
                values.append("$key=")
            } else {
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    values.append("$key=${iterator.next()}")
                    if (iterator.hasNext()) {
                        values.append("&")
                    }
                }
            }
            str.append(values.toString())
        }
        return str.toString()
    }

    @Throws(URISyntaxException::class)
    fun normalizeUrl(): String {
        val uri = URI((this.request as SignableRequest).httpRequest.uri.toString())
        var string = uri.scheme.lowercase(Locale.getDefault())
        var string2 = uri.authority.lowercase(Locale.getDefault())
        // The port is stripped only when it is the scheme's default. An https URI on port 443
        // loses its :443 suffix, while port 8443 is kept. An absent port reads as -1 and strips
        // nothing.
        val flag = "http" == string && uri.port == 80 || "https" == string && uri.port == 443
        if (flag) {
            val index = string2.lastIndexOf(":")
            if (index >= 0) {
                string2 = string2.substring(0, index)
            }
        }
        var file =
            uri.rawPath
        if (file == null || file.length <= 0) {
            file = "/"
        }

        string = "$string://$string2$file"
        return string
    }
}
