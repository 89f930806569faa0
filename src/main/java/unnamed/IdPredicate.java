package unnamed;

/**
 * Tests an integer id.
 */
public interface IdPredicate {
    /**
     * Ids for which this returns false are reported as disappeared by the change checker.
     */
    boolean matches(int id);
}
