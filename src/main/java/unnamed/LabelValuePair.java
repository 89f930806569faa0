/*
 * Immutable pair of a normalized key and a raw value, with equality and hashing based on both
 * fields.
 */
package unnamed;

import java.util.Objects;

public final class LabelValuePair {
    public final String key;
    public final String value;

    static {
        // These results are discarded; the calls run once, when the class is initialized.
        StringUtil.fieldKey(0);
        StringUtil.fieldKey(1);
    }

    public LabelValuePair(String str, String str2) {
        // Only the key goes through StringUtil.normalize and the value is stored as given, so two
        // pairs whose keys normalize to the same string compare equal.
        this.key = StringUtil.normalize(str);
        this.value = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass instead of using instanceof means only exact LabelValuePair instances
        // can be equal.
        if (obj != null && LabelValuePair.class == obj.getClass()) {
            LabelValuePair labelValuePair = (LabelValuePair) obj;
            int version = StringUtil.version;
            if (Objects.equals(this.key, labelValuePair.key) && Objects.equals(this.value, labelValuePair.value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is the value hash times 31 plus the key hash, with 0 for a null key; for
        // example, value hash 2 and key hash 5 give 67.
        int hashCode = this.value.hashCode() * 31;
        String str = this.key;
        return hashCode + (str != null ? str.hashCode() : 0);
    }
}
