/*
 * Supplies a single title string through getTitle.
 */
package unnamed;

public interface TitleProvider {
    String getTitle();
}
