/*
 * Handles a failed send of one sample. On socket timeout, connect, stream reset or unknown host
 * failures, it invokes the given retry function. Then, holding the queue's lock, it backs off the
 * sample and adds it to the sorted queue list before asking the scheduler to schedule the next
 * run. Any other exception is ignored.
 */
package unnamed;

import android.util.Log;

import com.bitmovin.analytics.data.OnFailureCallback;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import okhttp3.internal.http2.StreamResetException;

public final class RetryQueueFailureCallback implements OnFailureCallback {
    public final RetryScheduler sampleQueue;
    public final RetrySample sample;

    public RetryQueueFailureCallback(RetryScheduler sampleQueue, RetrySample sample) {
        this.sampleQueue = sampleQueue;
        this.sample = sample;
    }

    @Override
    public final void onFailure(Exception throwable, Function0 retry) {
        RetrySample sample = this.sample;
        // only network-level failures are queued for a later retry
        if (throwable instanceof SocketTimeoutException
                || throwable instanceof ConnectException
                || throwable instanceof StreamResetException
                || throwable instanceof UnknownHostException) {
            retry.invoke();
            RetryScheduler sampleQueue = this.sampleQueue;
            RetryQueue queue = sampleQueue.queue;
            ArrayList samples = queue.samples;
            ReentrantLock lock = queue.lock;
            try {
                lock.lock();
                // exponential backoff in seconds, capped at 64
                int delay = Math.min((int) Math.pow(2.0, ++sample.retryCount), 64);
                // The delay is added to the total even when over budget: after
                // 2+4+8+16+32+64+64+64 = 254, the next 64 gives 318 and the sample is not queued
                // again.
                if ((sample.totalDelaySeconds += delay) <= 300) {
                    Calendar instance = Calendar.getInstance();
                    instance.add(Calendar.SECOND, delay);
                    Date time = instance.getTime();
                    sample.scheduledTime = time;
                    // At 100 entries, one element is removed before the add, so the list stays at
                    // 100.
                    if (samples.size() >= 100) {
                        RetrySample last = (RetrySample) CollectionsKt.M(samples);
                        samples.remove(last);
                        String message = "removed sample with highest scheduled time " + last.scheduledTime
                                + " due to queue being over capacity of 100";
                        if (LogSettings.level == LogLevel.DEBUG) {
                            Log.d("RetryQueue", message);
                        }
                    }
                    samples.add(sample);
                    // Re-sorting after every insert keeps the list in the queue comparator's
                    // order.
                    ListUtils2.sortWith(samples, queue.comparator);
                }
            } catch (Exception e) {
                Log.e("RetryQueue", "addSample threw an unexpected exception: " + e.getMessage(), e);
            } finally {
                lock.unlock();
            }
            // Runs after the lock is released, even when the sample was not re-queued.
            sampleQueue.scheduleNext();
        }
    }
}
