/*
 * Reads two typed flags through the inherited lookup a, each given a key, a default value and a
 * descriptor from vo.
 */
package unnamed;

public final class GadsConfigReader extends ads_mobile_sdk.vo {
    public final long getJsEngineTimeoutMillis() {
        kotlin.time.a.a_2 companion = kotlin.time.a.i;
        // The default is 60 seconds; the result is the h field of the value the lookup returns.
        return ((kotlin.time.a) a("gads:js_eng_full_load:timeout_millis",
                FlagDefaults.durationFlag(60, TimeScale.SECONDS, "gads:js_eng_full_load:timeout_millis"), ads_mobile_sdk.vo.j)).h;
    }

    public final String getExperimentId() {
        return (String) a("gads:sdk_core_constants:experiment_id", "", ads_mobile_sdk.vo.o);
    }

    public GadsConfigReader(FlagSource source) {
        super(source);
    }
}
