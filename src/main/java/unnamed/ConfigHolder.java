/*
 * Holds static shared settings: a fixed default mode and store, plus two volatile slots that start
 * null.
 */
package unnamed;

public final class ConfigHolder {
    public static final AsyncUpdateMode defaultMode = AsyncUpdateMode.AUTOMATIC;
    public static final EmptyStorage sharedStore = new EmptyStorage();
    public static volatile NetworkFetcher sinkProvider;
    public static volatile LottieNetworkCache eventSink;
}
