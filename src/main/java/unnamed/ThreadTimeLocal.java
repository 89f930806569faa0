/*
 * Gives each thread, on its first get, a value holding that thread's CPU time in milliseconds at
 * that moment, and records it in a shared map keyed by thread.
 */
package unnamed;

import android.os.SystemClock;

import java.util.WeakHashMap;

public final class ThreadTimeLocal extends ThreadLocal {
    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        WeakHashMap weakHashMap = ads_mobile_sdk.hh3.a_4;
        ads_mobile_sdk.gh3 threadTime = new ads_mobile_sdk.gh3(SystemClock.currentThreadTimeMillis());
        Thread currentThread = Thread.currentThread();
        WeakHashMap weakHashMap2 = ads_mobile_sdk.hh3.a_4;
        // The map is shared across threads, so writes hold its lock; weak keys let entries for
        // collected threads be dropped.
        synchronized (weakHashMap2) {
            weakHashMap2.put(currentThread, threadTime);
        }
        return threadTime;
    }
}
