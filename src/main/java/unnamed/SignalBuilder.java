/*
 * Builder interface whose setup methods return the builder, so calls can be chained before build
 * produces a SignalComponent.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.signal.SignalRequest;

public interface SignalBuilder {
    SignalComponent build();

    SignalBuilder withRequestCopy(SignalRequest signalRequest);

    SignalBuilder withRequest(SignalRequest signalRequest);

    SignalBuilder prepare();

    SignalBuilder validate();
}
