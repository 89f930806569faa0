/*
 * Declares no members of its own and relies wholly on what Callback itself provides.
 */
package unnamed;

public final class NoOpCallback implements Callback {
}
