package unnamed

/**
 * Describes a serializable type and its elements.
 */
public interface ElementDescriptor {

    /**
     * Kind of the descriptor.
     */
    public val kind: NamedSingleton

    /**
     * Annotations of the described type itself.
     */
    public val annotations: List<Annotation>

    /**
     * Whether this descriptor describes nullable type (or element).
     */
    public val isNullable: Boolean

    /**
     * Whether this descriptor is defined as inline.
     */
    public val isInline: Boolean

    /**
     * Name of serializable descriptor.
     */
    public val serialName: String

    /**
     * Whether the element at [index] is optional.
     */
    public fun isElementOptional(index: Int): Boolean

    /**
     * Retrieves index of the element with the given name.
     */
    public fun getElementIndex(name: String): Int

    /**
     * Retrieves name of an element at the given [index].
     */
    public fun getElementName(index: Int): String

    /**
     * Returns the annotations of the element at [index].
     */
    public fun getElementAnnotations(index: Int): List<Annotation>

    /**
     * Returns the descriptor of the element at [index].
     */
    public fun getElementDescriptor(index: Int): ElementDescriptor

    /**
     * The count of elements in the serializable data structure.
     */
    public fun getElementsCount(): Int

}
