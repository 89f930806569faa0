/*
 * Provider that returns a new ProvidedObject on each get, with one shared factory held in
 * SingletonHolder.
 */
package unnamed;

public final class ProvidedObjectFactory implements Provider3 {

    public static final class SingletonHolder {
        public static final ProvidedObjectFactory INSTANCE = new ProvidedObjectFactory();
    }

    @Override
    public final Object get() {
        return new ProvidedObject();
    }
}
