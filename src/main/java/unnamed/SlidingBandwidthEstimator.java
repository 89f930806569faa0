/*
 * Estimates bandwidth as a weighted mean of the bitrates of the last ten transfer samples. Each
 * sample is weighted by the square root of its byte count. Running sums are updated on add and on
 * evict, so a read costs one division.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayDeque;

public final class SlidingBandwidthEstimator implements BandwidthSampler {

    public final ArrayDeque<Sample> samples = new ArrayDeque<>();

    public double weightedBitrateSum;

    public double weightTotal;

    public SlidingBandwidthEstimator() {
    }

    @Override
    public final void addSample(long bytesTransferred, long durationUs) {
        int i;
        // Oldest samples are dropped until fewer than ten remain, so the queue holds at most ten
        // after the add.
        for(i = this.samples.size(); (long)i >= 10L; --i) {
            Sample thrownAwaySample = this.samples.remove();
            this.weightedBitrateSum -= thrownAwaySample.weight * thrownAwaySample.bitrate;
            this.weightTotal -= thrownAwaySample.weight;
        }

        // Larger transfers count more, but sublinearly. For example, 10,000 bytes weigh 100 and
        // 1,000,000 bytes weigh 1,000.
        double weight = Math.sqrt((double)bytesTransferred);
        // The result is bits per second. For example, 125,000 bytes in 1,000,000 µs gives
        // 1,000,000. A durationUs of zero throws ArithmeticException.
        long bitrate = bytesTransferred * 8L * 1000000L / durationUs;
        SystemClock.elapsedRealtime();
        this.samples.add(new Sample(bitrate, weight));
        this.weightedBitrateSum += (double)bitrate * weight;
        this.weightTotal += weight;
    }

    @Override
    public final long getBandwidthEstimate() {
        // With no samples, Long.MIN_VALUE is returned to mean no estimate yet.
        return this.samples.isEmpty() ? -9223372036854775808L : (long)(this.weightedBitrateSum / this.weightTotal);
    }

    @Override
    public final void reset() {
        this.samples.clear();
        this.weightedBitrateSum = 0.0D;
        this.weightTotal = 0.0D;
    }

    public static final class Sample {

        public final long bitrate;
        public final double weight;

        public Sample(long bitrate, double weight) {
            this.bitrate = bitrate;
            this.weight = weight;
        }
    }
}
