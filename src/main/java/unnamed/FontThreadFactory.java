/*
 * Makes threads named "fonts-androidx" that lower their own priority before running the task.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class FontThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return new FontThread(runnable, "fonts-androidx");
    }

    public static final class FontThread extends Thread {
        public FontThread(Runnable runnable, String name) {
            super(runnable, name);
        }

        @Override // java.lang.Thread, java.lang.Runnable
        public final void run() {
            // Set inside run because setThreadPriority(int) affects the calling thread. 10 is
            // Process.THREAD_PRIORITY_BACKGROUND, so font work yields to foreground work.
            android.os.Process.setThreadPriority(10);
            super.run();
        }
    }
}
