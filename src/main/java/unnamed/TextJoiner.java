package unnamed;

/**
 * Joins two texts with a separator between them, e.g. ("2020", "·", "Drama") gives "2020·Drama".
 */
public class TextJoiner {

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }
}
