/*
 * Contract for a time-to-first-byte estimator whose listeners are keyed by DataSpecInfo.
 */
package unnamed;

public interface TimeToFirstByteTracker {
    void addListener(DataSpecInfo dataSpecInfo);

    long getTimeToFirstByteEstimateUs();

    void removeListener(DataSpecInfo dataSpecInfo);

    void reset();
}
