package unnamed

/**
 * Utility functions for serialization.
 */
object SerializerUtils {
    
    /**
     * Returns the serializer itself when its descriptor's b() is true, otherwise wraps it in [i17].
     */
    @JvmStatic
    fun <T> wrapSerializer(serializer: g95<T>): g95<T> {
        // When b() is true the same instance comes back; otherwise each call builds a new i17.
        val nullable = serializer.descriptor.b()
        return if (nullable) serializer else i17(serializer)
    }
    
    @JvmStatic
    fun validateSerializer(kind: l59) {
        r59.a
    }
}
