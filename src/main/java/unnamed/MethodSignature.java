/*
 * Pairs a method name with its parameter types and an optional SignatureBuilder. getParameterNames
 * reads the names only once that builder is marked completed. PRIMITIVE_CODES maps each Java
 * primitive type name to its single-letter JVM descriptor code.
 */
package unnamed;

import java.util.HashMap;

public final class MethodSignature {
    public static final String TAG = LogTagUtil.tagFor(LogTarget.class);
    public static final HashMap<String, String> PRIMITIVE_CODES;

    static {
        HashMap<String, String> codes = new HashMap<String, String>() {};
        codes.put("int", "I");
        codes.put("boolean", "Z");
        codes.put("byte", "B");
        codes.put("char", "C");
        codes.put("short", "S");
        codes.put("float", "F");
        codes.put("long", "J");
        codes.put("double", "D");
        PRIMITIVE_CODES = codes;
    }

    public final String name;
    public final Class<?>[] parameterTypes;
    public boolean resolved;
    public SignatureBuilder builder;

    public MethodSignature(String name, Class<?>[] parameterTypes) {
        this.name = name;
        this.parameterTypes = parameterTypes;
        this.builder = null;
    }

    public final String[] getParameterNames() {
        SignatureBuilder sb = this.builder;
        if (sb != null && sb.completed) {
            // Expects names to begin with a separator, so ",a,b" gives ["a","b"]. An empty names
            // string gives "", which splits into one empty element, whereas a null or incomplete
            // builder gives a zero-length array.
            String names = sb.names.length() != 0 ? sb.names.substring(1) : "";
            return names.split(",");
        }
        return new String[0];
    }
}
