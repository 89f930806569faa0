/*
 * Single-method callback interface through which Signals objects are delivered to implementers.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.internal.signals.Signals;

/**
 * Receives {@link Signals}.
 */
public interface SignalsCallback {
  public void onSignals(Signals signals);
}
