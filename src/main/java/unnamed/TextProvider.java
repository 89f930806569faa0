/*
 * Extends Updatable with a single accessor for the current text.
 */
package unnamed;

public interface TextProvider extends Updatable {
    String getText();
}
