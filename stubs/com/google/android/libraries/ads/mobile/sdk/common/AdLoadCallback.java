// Stand-in for the next-gen Google Mobile Ads SDK's AdLoadCallback: the outcome of one ad request.
package com.google.android.libraries.ads.mobile.sdk.common;

public interface AdLoadCallback<T> {
    default void onAdLoaded(T ad) {
    }

    default void onAdFailedToLoad(LoadAdError error) {
    }
}
