/*
 * Supplies a FirstComponent and a SecondComponent through two getters.
 */
package unnamed;

public interface PairProvider {

    FirstComponent getFirstComponent();

    SecondComponent getSecondComponent();
}
