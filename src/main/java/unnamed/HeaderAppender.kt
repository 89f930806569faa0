/*
 * Forwards each header to a sink and skips Content-Length and Content-Type. Names in
 * SeparateValueHeaders are sent once per value; other headers are joined, using "; " for Cookie
 * and "," otherwise.
 */
package unnamed

import kotlin.jvm.functions.Function2

class HeaderAppender(
    val appender: HeaderValueSink
) : Function2<String, List<String>, Unit> {
    override fun invoke(name: String, values: List<String>) {
        if ("Content-Length" == name || "Content-Type" == name) return
        if (name in SeparateValueHeaders.names) {
            for (value in values) {
                appender.invoke(name, value)
            }
        } else {
            appender.invoke(name, values.joinToString(if (name == "Cookie") "; " else ","))
        }
    }
}
