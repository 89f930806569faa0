/*
 * Interface for any object that hands back a Throwable through getThrowable.
 */
package unnamed;

public interface ThrowableProvider {
    Throwable getThrowable();
}
