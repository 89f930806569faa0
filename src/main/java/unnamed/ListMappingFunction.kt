package unnamed

/**
 * Mode 0 maps an index to a fixed default; any other mode restores a locale list
 * from its saved list of entries.
 */
class ListMappingFunction(private val mode: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(value: Any?): Any? {
        return when(mode) {
            0 -> {
                // The cast only requires an Int; its value is ignored.
                value as Int
                SaverDefaults.emptyValue
            }
            else -> {
                val list = value as List<*>
                // One locale per saved entry, kept in the same order, with capacity pre-sized to
                // the input.
                val locales = ArrayList<TextLocale>(list.size)
                for (index in 0 until list.size) {
                    val item = list[index]
                    val saver = LocaleSaver
                    // Entries that are false or null are never passed to the restorer.
                    val locale = if (item != false && item != null) {
                        (saver.restore as (Any) -> Any?).invoke(item) as TextLocale?
                    } else {
                        null
                    }
                    locales.add(locale!!)
                }
                TextLocaleList(locales)
            }
        }
    }
}
