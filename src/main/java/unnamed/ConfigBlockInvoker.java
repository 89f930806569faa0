/*
 * Takes an Integer, builds a fresh ConfigSpec from it and passes it to the first configurer, then,
 * only when the feature flag is on, passes a new ExtraOptionsBuilder to the second. It always
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfigBlockInvoker implements Function1 {
    public final Function1 firstConfigurer;
    public final FeatureFlags features;
    public final Function1 secondConfigurer;

    public ConfigBlockInvoker(Function1 function1, FeatureFlags featureFlags, Function1 function12) {
        this.firstConfigurer = function1;
        this.features = featureFlags;
        this.secondConfigurer = function12;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A null or non-Integer argument fails here, before either configurer runs.
        int intValue = ((Integer) obj).intValue();
        ConfigBuilder.ConfigSpec configSpec = new ConfigBuilder.ConfigSpec(intValue);
        this.firstConfigurer.invoke(configSpec);
        // The flag is read on every call rather than at construction, so a change to it affects
        // later invocations.
        if (this.features.enabled) {
            ExtraOptions.ExtraOptionsBuilder extraOptionsBuilder = new ExtraOptions.ExtraOptionsBuilder();
            this.secondConfigurer.invoke(extraOptionsBuilder);
        }
        return Unit.INSTANCE;
    }
}
