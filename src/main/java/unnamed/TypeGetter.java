/*
 * Kotlin function of arity one that returns the type of a TypedEntry; INSTANCE is the shared
 * instance, and a null entry throws NullPointerException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TypeGetter extends LambdaBase implements Function1 {
    public static final TypeGetter INSTANCE = new TypeGetter(1);

    @Override
    public final Object invoke(Object o) {
        TypedEntry it = (TypedEntry) o;
        it.getClass();
        return it.getType();
    }

    public TypeGetter(int arity) {
        super(arity);
    }
}
