/*
 * A value holder for two strings and a set of strings; equality and hashing use all three fields,
 * and each field may be null.
 */
package unnamed;

import java.util.Objects;
import java.util.Set;

public final class StringSetTriple {
    public final String first;
    public final String second;
    /**
     * The set is stored as given, so later changes to the caller's set also change equality and
     * the hash.
     */
    public final Set<String> values;

    public StringSetTriple(String first, String second, Set<String> values) {
        this.first = first;
        this.second = second;
        this.values = values;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StringSetTriple)) {
            return false;
        } else {
            StringSetTriple triple = (StringSetTriple) other;
            if (!Objects.equals(this.first, triple.first)) {
                return false;
            } else if (!Objects.equals(this.second, triple.second)) {
                return false;
            } else {
                // Set comparison uses the set's own equals, so element order does not matter for
                // standard sets.
                return Objects.equals(this.values, triple.values);
            }
        }
    }

    @Override
    public final int hashCode() {
        Object second = this.second;
        Object values = this.values;
        Object[] fields = new Object[3];
        fields[0] = this.first;
        fields[1] = second;
        fields[2] = values;
        // Consistent with equals: equal triples give the same Objects.hash result over the same
        // three fields in the same order.
        return Objects.hash(fields);
    }
}
