package unnamed;

/** Outlined string building: the two parts appended to the builder given. */
public final class StringConcat {
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
