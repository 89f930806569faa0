/*
 * Shared keys: a context label for call context and a typed key for client config.
 */
package unnamed

object CallKeys {
    val callContextKey: ContextLabel =
        ContextLabel("call-context")
    val clientConfigKey: TypedKey<ClientConfig<*>> =
        TypedKey<ClientConfig<*>>("client-config")
}
