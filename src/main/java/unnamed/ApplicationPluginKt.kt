package unnamed

val pluginKey: InstanceKey<InstanceStore> = InstanceKey("ApplicationPluginRegistry")

/**
 * Returns the installed instance of the [io.ktor.client.plugins.k] plugin. Fails if it is not installed.
 */
fun requireInstalledPlugin(client: ClientHandle): Any {
    val plugin = io.ktor.client.plugins.k.b
    // A missing registry and a missing entry both end in an IllegalStateException that names the
    // plugin.
    val registry = client.attributes.getOrNull(pluginKey)
    val instance = registry?.getOrNull(plugin.key)
    if (instance == null) {
        throw IllegalStateException(
            "Plugin " + plugin + " is not installed. Consider using `install(" +
                    io.ktor.client.plugins.k.c + ")` in client config first."
        )
    }
    return instance
}
