/*
 * Parses JVM type descriptors held in a char array into TypeDescriptor values and turns them into
 * Java source names. getType reads one descriptor at an offset. Each primitive letter maps to a
 * shared constant, and '[' gives an array (sort 9) spanning the whole descriptor. Any other letter
 * is taken as an object type (sort 10) that covers only the internal name between the leading
 * letter and ';'. getClassName turns these back into names such as "int", "java.lang.String" or
 * "int[][]".
 */
package unnamed;

public final class TypeDescriptor {
    /**
     * The primitive constants have no buffer. getClassName answers them from sort alone and never
     * reads their offset or length.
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
    /**
     * Sorts 0 to 8 are the primitives in the order declared above, 9 is an array and 10 an object
     * type.
     */
    public final int sort;

    public TypeDescriptor(char[] buffer, int sort, int offset, int length) {
        this.sort = sort;
        this.buffer = buffer;
        this.offset = offset;
        this.length = length;
    }

    /**
     * Reads the descriptor at the offset. Object and array descriptors must be well formed, or the
     * scans run past the array.
     */
    public static TypeDescriptor getType(char[] buffer, int offset) {
        char first = buffer[offset];
        if (first != 'F') {
            if (first != 'S') {
                if (first != 'V') {
                    if (first != 'I') {
                        if (first != 'J') {
                            if (first != 'Z') {
                                if (first != '[') {
                                    // Any letter not matched above, 'L' included, is read as an
                                    // object type.
                                    switch (first) {
                                        case 'B':
                                            return BYTE;
                                        case 'C':
                                            return CHAR;
                                        case 'D':
                                            return DOUBLE;
                                        default:
                                            // For "Ljava/lang/String;" at offset 0, the ';' is at
                                            // 17, so length is 17 and the result covers offset 1
                                            // with length 16: "java/lang/String".
                                            int length = 1;
                                            while (buffer[offset + length] != ';') {
                                                length++;
                                            }
                                            return new TypeDescriptor(buffer, 10, offset + 1, length - 1);
                                    }
                                }
                                // For "[[I", length steps past both '[' to 2, the 'I' ends the
                                // loop, and the array spans length 3. An 'L' element extends the
                                // span through its ';'.
                                int length = 1;
                                while (true) {
                                    char next = buffer[offset + length];
                                    if (next != '[') {
                                        if (next == 'L') {
                                            do {
                                                length++;
                                            } while (buffer[offset + length] != ';');
                                        }
                                        // length + 1 includes the element's last character, so
                                        // offset and length cover the full array descriptor.
                                        return new TypeDescriptor(buffer, 9, offset, length + 1);
                                    }
                                    length++;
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
        int sort = this.sort;
        char[] buffer = this.buffer;
        int offset = this.offset;
        switch (sort) {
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
                // Counts the leading '[' to reach the element descriptor, whose own name is
                // resolved recursively.
                int dimensions = 1;
                while (buffer[offset + dimensions] == '[') {
                    dimensions++;
                }
                StringBuilder sb = new StringBuilder(getType(buffer, offset + dimensions).getClassName());
                int brackets = 1;
                // The same count gives one "[]" per dimension, so "[[I" yields "int" plus "[][]".
                while (buffer[offset + brackets] == '[') {
                    brackets++;
                }
                while (brackets > 0) {
                    sb.append("[]");
                    brackets--;
                }
                return sb.toString();
            default:
                // Sort 10 reaches here. Internal slashes become dots, so "java/lang/String" reads
                // "java.lang.String".
                return new String(buffer, offset, this.length).replace('/', '.');
        }
    }
}
