package unnamed

/**
 * Holds a single text value.
 */
class NameHolder(val text: String) : TextSource.Item()
