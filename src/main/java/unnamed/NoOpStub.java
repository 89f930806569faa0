/*
 * Implements EmptyContract without any members or state of its own.
 */
package unnamed;

public final class NoOpStub implements EmptyContract {
}
