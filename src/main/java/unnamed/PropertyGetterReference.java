/*
 * Kotlin property-reference class whose constructors pass receiver, owning class, name, signature
 * and a flag to PropertyReferenceBase. Its get calls getGetter first.
 */
package unnamed;

public class PropertyGetterReference extends PropertyReferenceBase {
    public PropertyGetterReference(DeclarationContainer owner, String name, String signature) {
        // The flag is 1 when the owner is not a KotlinClass and 0 when it is. The owner must be a
        // ClassBasedContainer, or the cast throws.
        super(CallableReferenceBase.NO_RECEIVER, ((ClassBasedContainer) owner).getJavaClass(), name, signature, !(owner instanceof KotlinClass) ? 1 : 0);
    }

    @Override
    public Object get() {
        getGetter();
        // throw null raises NullPointerException, so get never returns normally here.
        throw null;
    }

    public PropertyGetterReference(Class cls, String name, String signature, int i) {
        super(CallableReferenceBase.NO_RECEIVER, cls, name, signature, i);
    }

    public PropertyGetterReference(Object obj, Class cls, String name, String signature, int i) {
        super(obj, cls, name, signature, i);
    }
}
