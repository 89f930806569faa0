/*
 * Contract for loads that complete as ListenableFutures: a plain load, loads from a source with
 * one or two byte arrays, and a secondary load.
 */
package unnamed;

import ads_mobile_sdk.jl2;

import com.google.common.util.concurrent.ListenableFuture;

public interface ProgramLoader {
    ListenableFuture load();

    ListenableFuture load(jl2 source, byte[] data);

    ListenableFuture load(jl2 source, byte[] data, byte[] extraData);

    ListenableFuture loadSecondary();
}
