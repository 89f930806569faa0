/*
 * Immutable holder that pairs a value with a name and a type string.
 */
package unnamed;

public final class NamedValue {

    public final String name;

    public final String type;

    public final Object value;

    public NamedValue(String name, String type, Object value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }
}
