/*
 * Marker interface that adds nothing to BaseCallback's contract.
 */
package unnamed;

public interface ExtendedCallback extends BaseCallback{}
