/*
 * Turns JSON integers and strings into constants of one enum class. The constructor hashes each
 * constant's name with 64-bit FNV-1a, or its annotated name and alternate names when present, both
 * as written and with A–Z lowercased. It keeps the hashes sorted beside a parallel array of
 * constants. deserialize hashes an incoming string the same two ways and binary-searches, while an
 * integer selects a constant by ordinal.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public final class EnumDeserializer implements Deserializer {
    public final Class<?> enumClass;
    public final Enum[] enums;
    /**
     * Kept in ascending order so findByHashCode can binary-search it; enumsByName[i] is the
     * constant for enumNameHashCodes[i].
     */
    public final long[] enumNameHashCodes;
    public final Enum[] enumsByName;

    public EnumDeserializer(Class<?> enumClass2) {
        enumClass = enumClass2;
        enums = (Enum[]) this.enumClass.getEnumConstants();
        HashMap<Long, Enum> map = new HashMap<>();
        for (int i = 0; i < this.enums.length; i++) {
            Enum e = this.enums[i];
            String name = e.name();
            EnumValueAnnotation annotation = null;
            try {
                // An annotation with a non-empty name replaces the constant's own name for
                // matching; any reflection failure is ignored and the declared name is kept.
                annotation = (EnumValueAnnotation) TypeUtils.findAnnotation(this.enumClass.getField(name));
                if (annotation != null) {
                    String annoName = annotation.name();
                    if (annoName != null && annoName.length() > 0) {
                        name = annoName;
                    }
                }
            } catch (Exception e2) {
            }
            // FNV-1a: start from the 64-bit offset basis, then for each char XOR it in and
            // multiply by the FNV prime, letting the long wrap around.
            long hashCodeCs = -3750763034362895579L;
            long hashCodeCI = -3750763034362895579L;
            for (int j = 0; j < name.length(); j++) {
                char c = name.charAt(j);
                hashCodeCs = (hashCodeCs ^ ((long) c)) * 1099511628211L;
                // Adding ' ' (32) maps 'A'–'Z' to 'a'–'z', so "Red", "RED" and "red" share this
                // case-folded hash; characters outside A–Z are left unchanged.
                hashCodeCI = (hashCodeCI ^ ((long) ((c < 'A' || c > 'Z') ? c : c + ' '))) * 1099511628211L;
            }
            // HashMap.put replaces an earlier entry, so when two constants produce the same hash,
            // the one declared later wins.
            map.put(hashCodeCs, e);
            if (hashCodeCs != hashCodeCI) {
                map.put(hashCodeCI, e);
            }
            if (annotation != null) {
                String[] alternateNames = annotation.alternateNames();
                int length2 = alternateNames.length;
                for (int j2 = 0; j2 < length2; j2++) {
                    String alternateName = alternateNames[j2];
                    long hashCodeAlt = -3750763034362895579L;
                    for (int k = 0; k < alternateName.length(); k++) {
                        hashCodeAlt = (hashCodeAlt ^ ((long) alternateName.charAt(k))) * 1099511628211L;
                    }
                    // Alternate names are hashed case-sensitively only, and are skipped when their
                    // hash equals one of the primary hashes already added.
                    if (!(hashCodeAlt == hashCodeCs || hashCodeAlt == hashCodeCI)) {
                        map.put(hashCodeAlt, e);
                    }
                }
            }
        }
        enumNameHashCodes = new long[map.size()];
        int i2 = 0;
        Iterator<Long> it = map.keySet().iterator();
        while (it.hasNext()) {
            enumNameHashCodes[i2] = it.next();
            i2++;
        }
        Arrays.sort(enumNameHashCodes);
        enumsByName = new Enum[enumNameHashCodes.length];
        for (int i3 = 0; i3 < enumNameHashCodes.length; i3++) {
            enumsByName[i3] = map.get(enumNameHashCodes[i3]);
        }
    }

    @Override
    public int getTokenType() {
        return 2;
    }

    /**
     * Returns null when no hash matches, which Arrays.binarySearch signals with a negative index.
     */
    public final Enum findByHashCode(long hashCode) {
        int index;
        if (enumsByName == null || (index = Arrays.binarySearch(enumNameHashCodes, hashCode)) < 0) {
            return null;
        }
        return enumsByName[index];
    }

    @Override
    public <T> T deserialize(JsonParser parser, Type clazz, Object fieldName) {
        try {
            JsonLexer lexer = parser.lexer;
            int token = lexer.token;
            // A number is read as an ordinal: with three constants, 2 returns enums[2], while 3 or
            // -1 throws.
            if (token == 2) {
                int intValue = lexer.intValue();
                lexer.nextToken(16);
                if (intValue < 0 || intValue >= this.enums.length) {
                    throw new JSONException("parse enum " + this.enumClass.getName() + " error, value : " + intValue);
                }
                return (T) this.enums[intValue];
            } else if (token == 4) {
                String str = lexer.stringVal();
                lexer.nextToken(16);
                // An empty string yields null without any lookup or error.
                if (str.length() == 0) {
                    return null;
                }
                long hashCodeCs = -3750763034362895579L;
                long hashCodeCI = -3750763034362895579L;
                for (int i = 0; i < str.length(); i++) {
                    char c = str.charAt(i);
                    hashCodeCs = (hashCodeCs ^ ((long) c)) * 1099511628211L;
                    hashCodeCI = (hashCodeCI ^ ((long) ((c < 'A' || c > 'Z') ? c : c + ' '))) * 1099511628211L;
                }
                // The exact hash is tried first, then the folded one, so the input "RED" finds a
                // constant named "red" through the folded hash the constructor also stored.
                Enum e = findByHashCode(hashCodeCs);
                if (e == null && hashCodeCI != hashCodeCs) {
                    e = findByHashCode(hashCodeCI);
                }
                // When nothing matches, null is returned unless ErrorOnEnumNotMatch is enabled on
                // the lexer.
                if (e != null || !lexer.isEnabled(ParserFeature.ErrorOnEnumNotMatch.mask)) {
                    return (T) e;
                }
                throw new JSONException("not match enum value, " + this.enumClass.getName() + " : " + str);
            } else if (token == 8) {
                lexer.nextToken(16);
                return null;
            } else {
                throw new JSONException("parse enum " + this.enumClass.getName() + " error, value : " + parser.parseValue(null));
            }
        } catch (JSONException e2) {
            throw e2;
        } catch (Exception ex) {
            ChaCha20KeyFactory.throwJsonException(ex.getMessage(), ex);
            return null;
        }
    }
}
