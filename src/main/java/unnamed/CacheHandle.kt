package unnamed

class CacheHandle(
    val cache: SessionRegistry,
    val key: Any,
    val entry: SavedStateOwnerDelegate,
) : DisposableResult {
    /**
     * Unregisters the entry and keeps its saved state under the key, or drops the key when nothing was saved.
     */
    override fun dispose() {
        // Only the entry still registered under this key saves or drops state; otherwise nothing
        // happens.
        if (cache.registries.remove(key) !== entry) return

        entry.performSave().let {
            if (it.isEmpty()) cache.savedStates.remove(key)
            else cache.savedStates[key] = it
        }
    }
}
