package unnamed;

/**
 * Parsed type descriptor. Sorts 0 to 8 are void and primitives, 9 is an array and 10 is an object
 * type.
 */
public final class TypeDescriptor {
    /**
     * These constants have a null buffer, so getClassName never reads their offset or length.
     */
    public static final TypeDescriptor VOID = new TypeDescriptor(null, 0, 1443168256, 1);
    public static final TypeDescriptor BOOLEAN = new TypeDescriptor(null, 1, 1509950721, 1);
    public static final TypeDescriptor CHAR = new TypeDescriptor(null, 2, 1124075009, 1);
    public static final TypeDescriptor BYTE = new TypeDescriptor(null, 3, 1107297537, 1);
    public static final TypeDescriptor SHORT = new TypeDescriptor(null, 4, 1392510721, 1);
    public static final TypeDescriptor INT = new TypeDescriptor(null, 5, 1224736769, 1);
    public static final TypeDescriptor FLOAT = new TypeDescriptor(null, 6, 1174536705, 1);
    public static final TypeDescriptor LONG = new TypeDescriptor(null, 7, 1241579778, 1);
    public static final TypeDescriptor DOUBLE = new TypeDescriptor(null, 8, 1141048066, 1);
    public final char[] buffer;
    public final int length;
    public final int offset;
    public final int sort;

    public TypeDescriptor(char[] cArr, int i, int i2, int i3) {
        this.sort = i;
        this.buffer = cArr;
        this.offset = i2;
        this.length = i3;
    }

    /**
     * Reads the descriptor at index i. Object and array descriptors must be well formed, or the
     * scans run past the array.
     */
    public static TypeDescriptor getType(char[] cArr, int i) {
        char c2 = cArr[i];
        if (c2 != 'F') {
            if (c2 != 'S') {
                if (c2 != 'V') {
                    if (c2 != 'I') {
                        if (c2 != 'J') {
                            if (c2 != 'Z') {
                                if (c2 != '[') {
                                    switch (c2) {
                                        case 'B':
                                            return BYTE;
                                        case 'C':
                                            return CHAR;
                                        case 'D':
                                            return DOUBLE;
                                        default:
                                            // Any other character is read as an object type up to
                                            // ';'. "Ljava/lang/String;" at 0 gives offset 1 and
                                            // length 16, with 'L' and ';' left out.
                                            int i2 = 1;
                                            while (cArr[i + i2] != ';') {
                                                i2++;
                                            }
                                            return new TypeDescriptor(cArr, 10, i + 1, i2 - 1);
                                    }
                                }
                                // Arrays keep their leading '[' characters. "[[I" gives length 3
                                // and "[Ljava/lang/String;" gives length 19.
                                int i3 = 1;
                                while (true) {
                                    char c3 = cArr[i + i3];
                                    if (c3 != '[') {
                                        if (c3 == 'L') {
                                            do {
                                                i3++;
                                            } while (cArr[i + i3] != ';');
                                        }
                                        return new TypeDescriptor(cArr, 9, i, i3 + 1);
                                    }
                                    i3++;
                                }
                            } else {
                                return BOOLEAN;
                            }
                        } else {
                            return LONG;
                        }
                    } else {
                        return INT;
                    }
                } else {
                    return VOID;
                }
            } else {
                return SHORT;
            }
        } else {
            return FLOAT;
        }
    }

    public final String getClassName() {
        int i = this.sort;
        char[] cArr = this.buffer;
        int i2 = this.offset;
        switch (i) {
            case 0:
                return "void";
            case 1:
                return "boolean";
            case 2:
                return "char";
            case 3:
                return "byte";
            case 4:
                return "short";
            case 5:
                return "int";
            case 6:
                return "float";
            case 7:
                return "long";
            case 8:
                return "double";
            case 9:
                // Skips the '[' characters to name the element type, then adds one "[]" per '['.
                // "[[I" becomes "int[][]".
                int i3 = 1;
                while (cArr[i2 + i3] == '[') {
                    i3++;
                }
                StringBuilder sb = new StringBuilder(getType(cArr, i2 + i3).getClassName());
                int i4 = 1;
                while (cArr[i2 + i4] == '[') {
                    i4++;
                }
                while (i4 > 0) {
                    sb.append("[]");
                    i4--;
                }
                return sb.toString();
            default:
                // Object names turn '/' into '.', so "java/lang/String" becomes
                // "java.lang.String".
                return new String(cArr, i2, this.length).replace('/', '.');
        }
    }
}
