/*
 * Single-method interface supplying an int through getNumber, with no range implied.
 */
package unnamed;

public interface NumberProvider {
    int getNumber();
}
