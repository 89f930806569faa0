package unnamed

/**
 * It holds no state, so one shared instance serves every check.
 */
object JsonContentTypeMatcher : r22 {

    // Accepts application/json, or any application/...+json type once its parameters are dropped
    override fun a(contentType: q22): Boolean = contentType.j(q22.a.a) || ((if (contentType.q.isEmpty()) contentType else q22(contentType.r, contentType.s, sb3.h))
        .toString().let { type -> type.startsWith("application/") && type.endsWith("+json") })

}
