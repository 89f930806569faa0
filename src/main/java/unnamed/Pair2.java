/*
 * A pair of two final references with value equality, XOR hashing and a "Pair{first second}"
 * string form.
 */
package unnamed;

import java.util.Objects;

public final class Pair2<F, S> {
    public final F first;
    public final S second;

    public Pair2(F f, S s) {
        this.first = f;
        this.second = s;
    }

    @Override
    public final boolean equals(Object other) {
        // instanceof rejects null and other types. Because type parameters are erased, pairs with
        // equal parts but different type arguments compare equal.
        if (!(other instanceof Pair2)) {
            return false;
        }
        Pair2 otherPair = (Pair2) other;
        return Objects.equals(otherPair.first, this.first) && Objects.equals(otherPair.second, this.second);
    }

    @Override
    public final int hashCode() {
        F f = this.first;
        int firstHash = f == null ? 0 : f.hashCode();
        S s = this.second;
        // XOR of the two part hashes, with 0 for null. A pair whose parts hash alike, for example
        // ("a","a"), hashes to 0, and swapped pairs hash the same.
        return firstHash ^ (s != null ? s.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Pair{");
        sb.append(this.first);
        sb.append(" ");
        return sb.append(this.second).append("}").toString();
    }
}
