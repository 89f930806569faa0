/*
 * Adapts a bandwidth meter and a separate transfer listener into one object that is both. Meter
 * queries and event-listener calls go to the meter, and each of the four transfer callbacks goes
 * to the listener. BandwidthMeters passes the same object for both.
 */
package com.bitmovin.player.core.datasource;

import android.os.Handler;

import androidx.media3.common.C;
import androidx.media3.datasource.DataSource;

import androidx.media3.exoplayer.upstream.BandwidthMeter;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

/**
 * Neither wrapped object is checked for null; calls go straight through.
 */
public final class ForwardingBandwidthMeter implements BandwidthMeter, TransferListener {
   private final BandwidthMeter bandwidthMeter;
   private final TransferListener transferListener;

   public ForwardingBandwidthMeter(BandwidthMeter bandwidthMeter, TransferListener transferListener) {
      this.bandwidthMeter = bandwidthMeter;
      this.transferListener = transferListener;
   }

   @Override
   public void addEventListener(Handler eventHandler, BandwidthMeter.EventListener eventListener) {
      this.bandwidthMeter.addEventListener(eventHandler, eventListener);
   }

   @Override
   public long getBitrateEstimate() {
      return this.bandwidthMeter.getBitrateEstimate();
   }

   // No time-to-first-byte estimate is provided (unset time value)
   @Override
   public long getTimeToFirstByteEstimateUs() {
      return C.TIME_UNSET;
   }

   @Override
   public TransferListener getTransferListener() {
      // This hands back the wrapped meter's own listener, not this wrapper. Transfer events
      // reported through that listener skip this class's forwarding methods.
      return this.bandwidthMeter.getTransferListener();
   }

   @Override
   public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
      // Byte counts and transfer lifecycle events go to the separate listener, which may differ
      // from the meter's own.
      this.transferListener.onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred);
   }

   @Override
   public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
      this.transferListener.onTransferEnd(source, dataSpec, isNetwork);
   }

   @Override
   public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
      this.transferListener.onTransferInitializing(source, dataSpec, isNetwork);
   }

   @Override
   public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
      this.transferListener.onTransferStart(source, dataSpec, isNetwork);
   }

   @Override
   public void removeEventListener(BandwidthMeter.EventListener eventListener) {
      this.bandwidthMeter.removeEventListener(eventListener);
   }
}
