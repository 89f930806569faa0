/*
 * Reports whether a feature is supported and gives that feature's name.
 */
package unnamed;

public interface FeatureSupportChecker {
    boolean isSupported();

    String getFeatureName();
}
