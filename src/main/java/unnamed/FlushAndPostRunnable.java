package unnamed;

import com.amplifyframework.core.Amplify;

/**
 * Flushes the analytics events and posts the submit task again after the delay.
 */
public final class FlushAndPostRunnable implements Runnable {
  public final AutoEventSubmitter handlerHolder;
  public final long delayMillis;

  public FlushAndPostRunnable(AutoEventSubmitter handlerHolder, long delayMillis) {
    this.handlerHolder = handlerHolder;
    this.delayMillis = delayMillis;
  }

  @Override
  public final void run() {
    Amplify.Analytics.flushEvents();
    // Flushes first, then posts submitTask again, so each run schedules the next cycle after
    // delayMillis.
    handlerHolder.handler.postDelayed(handlerHolder.submitTask, delayMillis);
  }
}
