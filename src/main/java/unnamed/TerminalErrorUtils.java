/*
 * Lock-free helpers that gather errors in an AtomicReference until it is sealed with the shared
 * TERMINATED sentinel. addThrowable merges each new error with the current one into a
 * CompositeException. terminate swaps in the sentinel and returns what was gathered. toRuntime
 * rethrows Errors and wraps checked throwables so they can be thrown unchecked.
 */
package unnamed;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class TerminalErrorUtils {
    public static final TerminatedSentinel TERMINATED = new TerminatedSentinel("No further exceptions");

    public static <T> boolean addThrowable(AtomicReference<Throwable> field, Throwable exception) {
        Throwable old;
        Throwable target;
        while (true) {
            old = field.get();
            // Once sealed, the field takes no more errors, and false tells the caller this
            // exception was not stored.
            if (old == TERMINATED) {
                return false;
            }
            if (old == null) {
                target = exception;
            } else {
                // A second error is nested with the first: A then B gives CompositeException(A,
                // B), and a third wraps that again.
                target = new CompositeException(old, exception);
            }
            // Retry the swap while the field still holds the value the target was built from.
            do {
                if (field.compareAndSet(old, target)) {
                    return true;
                }
            } while (field.get() == old);
        }
    }

    public static <T> Throwable terminate(AtomicReference<Throwable> field) {
        Throwable current = field.get();
        if (current != TERMINATED) {
            // getAndSet returns the value it actually replaced, so an error added between get and
            // set is still returned. A second terminate call returns TERMINATED itself.
            return field.getAndSet(TERMINATED);
        }
        return current;
    }

    public static RuntimeException toRuntime(Throwable e) {
        if (e instanceof Error) {
            // Errors are thrown from here, never returned.
            throw ((Error) e);
        }
        if (e instanceof RuntimeException) {
            return (RuntimeException) e;
        }
        return new RuntimeException(e);
    }

    /**
     * fillInStackTrace returns this without recording a trace, so building the shared sentinel
     * captures no stack.
     */
    public static final class TerminatedSentinel extends Throwable {
        private static final long serialVersionUID = -4649703670690200604L;

        public TerminatedSentinel(String e) {
            super(e);
        }

        @Override // java.lang.Throwable
        public final Throwable fillInStackTrace() {
            return this;
        }
    }
}
