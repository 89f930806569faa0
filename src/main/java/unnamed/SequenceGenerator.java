/*
 * Stores a starting value in an AtomicLong. The constructor rejects zero or negative input with
 * IllegalArgumentException through Preconditions.checkArgument.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

/**
 * Holds a positive value in an atomic counter.
 */
public final class SequenceGenerator {

    public static final Logger LOG = Logger.getLogger(SequenceGenerator.class.getName());

    /**
     * Lease is a non-static inner class, so each instance needs an enclosing SequenceGenerator.
     */
    public final class Lease {

        public final long value;

        public Lease(long value) {
            this.value = value;
        }
    }

    public final AtomicLong counter = new AtomicLong();

    public SequenceGenerator(long current) {
        Preconditions.checkArgument(current > 0L, "value must be positive");
        this.counter.set(current);
    }

}
