/*
 * Mutable one-slot holder; value is null until a caller assigns it.
 */
package unnamed;

public final class ObjectHolder {

    public Object value;

}
