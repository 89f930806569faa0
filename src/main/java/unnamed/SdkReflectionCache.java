/*
 * Shared static lock, Method slot and flag, with no behavior of its own.
 */
package unnamed;

import java.lang.reflect.Method;

public final class SdkReflectionCache {

  public static final Object lock = new Object();

  public static Method method;

  public static boolean initialized;
}
