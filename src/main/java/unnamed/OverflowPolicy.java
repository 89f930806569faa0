/*
 * Five overflow policy constants with no fields or methods of their own.
 */
package unnamed;

public enum OverflowPolicy {
    MISSING,
    ERROR,
    BUFFER,
    DROP,
    LATEST
}
