package unnamed

class KeyValueEntry<Key, Value> (
    override val key: Key,
    private var entryValue: Value,
) : MutableMap.MutableEntry<Key, Value> {

    override val value: Value
        get() = entryValue

    // Returns the value just stored, not the previous one
    override fun setValue(newValue: Value): Value {
        entryValue = newValue
        return newValue
    }

    /**
     * Equal to any Map.Entry with an equal key and value, not only another KeyValueEntry.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is Map.Entry<*, *>) {
            val e = other as Map.Entry<*, *>
            return (e.key == key && e.value == value)
        }
        return false
    }

    override fun hashCode(): Int {
        // As Map.Entry asks: key hash xor value hash, a null counting as 0.
        return (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    }

    /**
     * Converts this entry to a string representing this entry in the format `key=value`.
     *
     * Nulls are allowed.
     */
    override fun toString(): String {
        return "$key=$value"
    }
}
