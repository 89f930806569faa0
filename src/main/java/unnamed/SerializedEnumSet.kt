/*
 * Keeps only the enum class, read from the array's component type; on deserialization readResolve
 * replaces this object with an EnumConstantsHolder of all that enum's constants.
 */
package unnamed

import java.io.Serializable

// Serialization proxy that resolves back to the enum's constants.
@Suppress("unused")
internal class SerializedEnumSet<E : Enum<E>>(es: Array<E>) : Serializable {
    private val enumType: Class<E>

    init {
        @Suppress("UNCHECKED_CAST")
        enumType = es.javaClass.componentType as Class<E>
    }

    private fun readResolve(): Any {
        return EnumConstantsHolder(enumType.enumConstants)
    }

    companion object {
        private const val serialVersionUID = 0L
    }
}
