package unnamed;

/** Outlined string building: three more parts appended to the builder given. */
public final class StringBuilderConcat {
    public static String concatThree(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
