/*
 * Descriptor that always reports itself as inline and equals another inline descriptor with the
 * same serial name, type parameter descriptors, and element serial names and kinds.
 */
package unnamed

class InlineTypeDescriptor(name: String, generated: GeneratedSerializerSource<*>) :
    GeneratedTypeDescriptor(name, generated, 1) {
    private val inlineFlag = true

    override fun isInline(): Boolean {
        return inlineFlag
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InlineTypeDescriptor) return false

        val py = other as InlineTypeDescriptor
        if (serialName != (other as ElementDescriptor).serialName) return false
        if (!py.inlineFlag || !typeParameterDescriptors.contentEquals(py.typeParameterDescriptors)) return false

        val e = other.elementsCount
        val c = elementsCount
        if (c != e) return false

        // Elements are compared by position, so the same elements in a different order make the
        // descriptors unequal.
        for (i in 0..<c) {
            if (getElementDescriptor(i).serialName != other.getElementDescriptor(i).serialName) return false
            if (getElementDescriptor(i).kind != other.getElementDescriptor(i).kind) return false
        }

        return true
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31
    }
}
