/*
 * Plain mutable holder for a SolverVariable array and two MediaItemRef references.
 */
package unnamed;

public final class TransformPair {

    public SolverVariable[] items;
    public MediaItemRef first;
    public MediaItemRef second;
}
