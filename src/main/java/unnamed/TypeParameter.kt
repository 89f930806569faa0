package unnamed

/**
 * A classifier for a generic type parameter, identified by name and bounds.
 */
public interface TypeParameter : Classifier {
    /**
     * The name of this type parameter.
     */
    public val name: String

    /**
     * Upper bounds of this type parameter.
     */
    public val upperBounds: List<TypeDescriptor>
}
