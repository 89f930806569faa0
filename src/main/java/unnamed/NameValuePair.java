/*
 * Read-only string pair exposed through name and value getters.
 */
package unnamed;

public interface NameValuePair {
    String getName();
    String getValue();
}
