/*
 * Implements Counter on top of java.util.concurrent.atomic.LongAdder, reached only through
 * reflection, so the class still loads on runtimes that lack LongAdder. The static block looks up
 * add(long), checks that sum() exists and picks a no-argument constructor; if any step fails, the
 * cause is kept in initError. Each constructor call then either throws that stored error or
 * creates a fresh adder, and increment invokes add with a shared argument of 1.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class LongAdderCounter implements Counter {
    public static final Logger logger = Logger.getLogger(LongAdderCounter.class.getName());
    public static final Object[] addArgs;
    public static Constructor<?> adderConstructor;
    public static Method addMethod;
    public static RuntimeException initError;
    public final Object adder;

    static {
        Method method = null;
        Constructor<?> constructor = null;
        Throwable error = null;
        try {
            Class<?> cls = Class.forName("java.util.concurrent.atomic.LongAdder");
            method = cls.getMethod("add", Long.TYPE);
            // sum is looked up only so that its absence fails setup early; the Method itself is
            // not kept.
            cls.getMethod("sum", new Class[0]);
            Constructor<?>[] constructors = cls.getConstructors();
            int length = constructors.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    break;
                }
                Constructor<?> constructor2 = constructors[i2];
                if (constructor2.getParameterTypes().length == 0) {
                    constructor = constructor2;
                    break;
                }
                i2++;
            }
        } catch (Throwable th) {
            error = th;
            logger.log(Level.FINE, "LongAdder can not be found via reflection, this is normal for JDK7 and below", th);
            constructor = null;
        }
        // Finding no public no-argument constructor also counts as failure, and the
        // RuntimeException then wraps a null cause.
        if (error == null && constructor != null) {
            adderConstructor = constructor;
            addMethod = method;
            initError = null;
        } else {
            adderConstructor = null;
            addMethod = null;
            initError = new RuntimeException(error);
        }
        // The one-element array is reused by every increment call, so no argument array is
        // allocated per call.
        addArgs = new Object[]{1L};
    }

    public LongAdderCounter() {
        RuntimeException runtimeException = initError;
        if (runtimeException != null) {
            // The same exception instance is thrown by every construction attempt after a failed
            // lookup.
            throw runtimeException;
        }
        try {
            this.adder = adderConstructor.newInstance(new Object[0]);
        } catch (InstantiationException e2) {
            ErrorHandlingHelper.rethrowAsRuntime(e2);
            throw null;
        } catch (IllegalAccessException e3) {
            ErrorHandlingHelper.rethrowAsRuntime(e3);
            throw null;
        } catch (InvocationTargetException e4) {
            ErrorHandlingHelper.rethrowAsRuntime(e4);
            throw null;
        }
    }

    @Override // unnamed.Counter
    public final void increment() {
        try {
            // Reflection exceptions from add are passed to rethrowAsRuntime instead of being
            // declared by increment.
            addMethod.invoke(this.adder, addArgs);
        } catch (IllegalAccessException e2) {
            ErrorHandlingHelper.rethrowAsRuntime(e2);
        } catch (InvocationTargetException e3) {
            ErrorHandlingHelper.rethrowAsRuntime(e3);
        }
    }
}
