/*
 * Single-method contract that turns one string into another string.
 */
package unnamed;

public interface StringTransformer {
    String transform(String value);
}
