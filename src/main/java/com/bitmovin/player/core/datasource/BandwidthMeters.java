/*
 * Builds ExoPlayer-style bandwidth meters in two flavours, a simple sliding-window meter and an
 * adaptive meter with a sample-based estimator, and wraps each in a ForwardingBandwidthMeter. Each
 * builder's initialBitrateEstimates map is rewritten so that every key holds one chosen starting
 * bitrate. The $default overloads use bits of mask to swap in freshly built builders before
 * calling the matching full method.
 */
package com.bitmovin.player.core.datasource;

import android.content.Context;

import java.util.HashMap;
import java.util.Set;

import unnamed.AdaptiveBandwidthMeter;
import unnamed.Clock2;
import unnamed.FirstByteTimeEstimator;
import unnamed.SampleBandwidthEstimator;
import unnamed.SimpleBandwidthMeter;
import unnamed.SlidingBandwidthEstimator;
import unnamed.VastXmlParser2;
import unnamed.WindowedBandwidthStatistic;

public abstract class BandwidthMeters {
   public static final ForwardingBandwidthMeter createSimpleBandwidthMeter(
      final Context context, final Long defaultBitrate, final int maxWeight, final SimpleBandwidthMeter.Builder builder
   ) {
      // The map is updated in place: only keys already present get the new bitrate, and no key is
      // added.
      HashMap bitrateEstimates = builder.initialBitrateEstimates;
      Integer weight;
      // A negative maxWeight means "unset", and the window falls back to 2000. For example, -1
      // gives 2000 and 500 gives 500.
      if (maxWeight >= 0) {
         weight = maxWeight;
      } else {
         weight = null;
      }

      if (weight != null) {
         builder.slidingWindowMaxWeight = weight;
      } else {
         builder.slidingWindowMaxWeight = 2000;
      }

      Long bitrate = defaultBitrate;
      // A null or negative defaultBitrate becomes 1,000,000. For example, -5 sets bitrate to null
      // and then to 1000000L, while 800000 is kept.
      if (defaultBitrate != null) {
         if (defaultBitrate < 0L) {
            bitrate = null;
         }

         if (bitrate != null) {
            bitrate = defaultBitrate;
         } else {
            bitrate = 1000000L;
         }
      } else {
         bitrate = 1000000L;
      }

      for (Integer key : (Set<Integer>) bitrateEstimates.keySet()) {
         bitrateEstimates.put(key, bitrate);
      }

      // Reset on network type change is always turned off, whatever the caller set on the builder.
      builder.resetOnNetworkTypeChange = false;
      SimpleBandwidthMeter meter = new SimpleBandwidthMeter(
         builder.context, bitrateEstimates, builder.slidingWindowMaxWeight, builder.resetOnNetworkTypeChange);
      // The same meter serves as both the bandwidth meter and the transfer listener of the
      // wrapper.
      return new ForwardingBandwidthMeter(meter, meter);
   }

   public static ForwardingBandwidthMeter createSimpleBandwidthMeter$default(
      Context context, Long defaultBitrate, int maxWeight, SimpleBandwidthMeter.Builder builder, int mask, Object marker
   ) {
      // When bit 8 of mask is set, the passed builder is ignored and a new one is built from
      // context.
      if ((mask & 8) != 0) {
         builder = new SimpleBandwidthMeter.Builder(context);
      }

      return createSimpleBandwidthMeter(context, defaultBitrate, maxWeight, builder);
   }

   public static ForwardingBandwidthMeter createAdaptiveBandwidthMeter$default(
      Context context,
      Long defaultBitrate,
      int maxWeight,
      double halfLifeSecs,
      long slidingWindowMaxWeight,
      AdaptiveBandwidthMeter.Builder builder,
      SampleBandwidthEstimator.Builder estBuilder,
      int mask,
      Object marker
   ) {
      // Bit 32 replaces the meter builder and bit 64 replaces the estimator builder. The
      // replacement estimator starts with a sliding statistic and the default clock.
      if ((mask & 32) != 0) {
         builder = new AdaptiveBandwidthMeter.Builder(context);
      }

      if ((mask & 64) != 0) {
         estBuilder = new SampleBandwidthEstimator.Builder();
         estBuilder.bandwidthStatistic = new SlidingBandwidthEstimator();
         estBuilder.clock = Clock2.DEFAULT;
      }

      return createAdaptiveBandwidthMeter(context, defaultBitrate, maxWeight, halfLifeSecs, slidingWindowMaxWeight, builder, estBuilder);
   }

   public static final ForwardingBandwidthMeter createAdaptiveBandwidthMeter(
      final Context context,
      final Long defaultBitrate,
      final int maxWeight,
      final double halfLifeSecs,
      final long slidingWindowMaxWeight,
      final AdaptiveBandwidthMeter.Builder builder,
      final SampleBandwidthEstimator.Builder estBuilder
   ) {
      builder.timeToFirstByteEstimator = new FirstByteTimeEstimator();
      HashMap bitrateEstimates = builder.initialBitrateEstimates;
      // The WindowedBandwidthStatistic replaces any statistic already on estBuilder, including the
      // sliding one set by the $default path.
      estBuilder.bandwidthStatistic = new WindowedBandwidthStatistic(maxWeight, halfLifeSecs);
      boolean valid = false;
      if (slidingWindowMaxWeight >= 0L) {
         valid = true;
      }

      // valid is true only when slidingWindowMaxWeight is zero or more. That value then becomes
      // the estimator's minBytesTransferred.
      VastXmlParser2.checkArgument(valid);
      estBuilder.minBytesTransferred = slidingWindowMaxWeight;
      builder.bandwidthEstimator = new SampleBandwidthEstimator(estBuilder);
      // Unlike the simple meter, a null bitrate leaves the builder's estimates untouched, and a
      // negative value is not filtered.
      if (defaultBitrate != null) {
         for (Integer key : (Set<Integer>) bitrateEstimates.keySet()) {
            bitrateEstimates.put(key, defaultBitrate);
         }
      }

      AdaptiveBandwidthMeter meter = new AdaptiveBandwidthMeter(
         builder.context, bitrateEstimates, builder.timeToFirstByteEstimator, builder.bandwidthEstimator);
      return new ForwardingBandwidthMeter(meter, meter);
   }
}
