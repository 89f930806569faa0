/*
 * Returns a new ObjectHolder on every call; nothing is cached or shared.
 */
package unnamed;

public final class ObjectFactory2 {

    public static ObjectHolder create() {
        return new ObjectHolder();
    }
}
