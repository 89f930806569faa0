/*
 * Launches a contract's request through a shared registry under a fixed key. launch looks up the
 * key's request code and hands the code, contract and input to the registry. unregister removes
 * the key. The key must already be registered in the registry; if it is not, launch only makes a
 * report.
 */
package unnamed

class ActivityResultLauncherImpl<I, O>(
    private val registry: ResultRegistry,
    private val key: String,
    private val contract: ResultContract<I, O>
) : ResultLauncher<I>() {

    override fun getContract(): ResultContract<I, *> {
        return contract
    }

    override fun launch(input: I) {
        val requestCode = registry.keyToCode[key]

        if (requestCode != null) {
            // The key is marked as launched before onLaunch runs, so that a failed launch can
            // remove it again and leave no stale entry.
            registry.launchedKeys.add(key)
            try {
                registry.onLaunch((requestCode as Number).toInt(), contract, input)
            } catch (e: Exception) {
                registry.launchedKeys.remove(key) // Remove key on failure
                throw e // Re-throw the exception
            }
        } else {
            Logger4.report(
                contract,
                "Attempting to launch an unregistered ActivityResultLauncher with contract ",
                " and input ",
                input,
                ". You must ensure the ActivityResultLauncher is registered before calling launch()."
            )
        }
    }

    override fun unregister() {
        registry.unregister(key)
    }
}
