/*
 * Enum singleton that holds one mutable, shared flag, which starts false.
 */
package unnamed;

public enum PremiumStatus {
    INSTANCE;
    public boolean hasPremiumPlus = false;
}
