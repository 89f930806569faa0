/*
 * Produces delays that grow geometrically up to a cap, each randomly jittered around the delay it
 * returns.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Random;

public final class ExponentialBackoff {
    public Random random;
    public long maxDelay;
    public double multiplier;
    public double jitterRatio;
    public long currentDelay;

    public final long nextDelay() {
        long currentDelay = this.currentDelay;
        // The stored delay advances before jitter is applied, so the returned value is based on
        // the previous delay.
        this.currentDelay = Math.min((long) (currentDelay * this.multiplier), this.maxDelay);
        double d = this.jitterRatio;
        double d2 = currentDelay;
        double d3 = (-d) * d2;
        double d4 = d2 * d;
        // Fails if jitterRatio or the delay is negative, since the range would invert.
        Preconditions.checkArgument(d4 >= d3);
        // With the factory values, the first call returns 0.8 to 1.2 seconds and stores 1.6
        // seconds, then 2.56 seconds, until capped at two minutes.
        return ((long) ((this.random.nextDouble() * (d4 - d3)) + d3)) + currentDelay;
    }

    public static final class Factory implements Provider4 {
        public final ExponentialBackoff create() {
            ExponentialBackoff backoff = new ExponentialBackoff();
            backoff.random = new Random();
            // Two minutes, in nanoseconds
            backoff.maxDelay = 120000000000L;
            backoff.multiplier = 1.6d;
            backoff.jitterRatio = 0.2d;
            // One second, in nanoseconds
            backoff.currentDelay = 1000000000L;
            return backoff;
        }
    }
}
