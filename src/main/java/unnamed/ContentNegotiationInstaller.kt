/*
 * Passes the context's request to plugin.a and forwards any non-null result to context.d.
 */
package unnamed

class ContentNegotiationInstaller(
    val plugin: d22,
) {
    suspend operator fun invoke(context: uj7<Any, Any>, subject: Any) {
        val request = context.h as po4
        val result = plugin.a(request, context.b()) ?: return
        context.d(result)
    }
}
