/*
 * Returns the URL text after the first '#'; with no '#', indexOf gives -1, plus one gives 0, and
 * the result is empty.
 */
package unnamed

class UrlFragmentProvider(val parsedUrl: ParsedUrl) :
    BaseLambda(0), () -> String
{
    override fun invoke(): String {
        val fragmentStartIndex = parsedUrl.url.indexOf('#').plus(1)
        return if (fragmentStartIndex == 0) {
            ""
        } else {
            parsedUrl.url.substring(fragmentStartIndex)
        }
    }
}
