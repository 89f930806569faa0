package unnamed

/**
 * Sealed, so a when over ConstraintsMet and ConstraintsNotMet needs no else branch.
 */
public sealed class ConstraintState {

    /**
     * Indicates that the constraints are met.
     */
    public object ConstraintsMet : ConstraintState()

    /**
     * Indicates that the constraints are not met.
     *
     * @property reason value to indicate which constraint was not met.
     */
    public data class ConstraintsNotMet(val reason: Int) : ConstraintState()
}
