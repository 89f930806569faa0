/*
 * Runs a lookup on the owner's field a, passing 1, and returns jl2.q() in place of a null result.
 */
package unnamed;

import ads_mobile_sdk.jl2;

import java.util.concurrent.Callable;

public final class AdLoaderCallable implements Callable {
    public final ads_mobile_sdk.ab3 owner;

    public AdLoaderCallable(ads_mobile_sdk.ab3 owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        jl2 result = this.owner.a.a(1);
        return result == null ? jl2.q() : result;
    }
}
