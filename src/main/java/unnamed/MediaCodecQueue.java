/*
 * Moves MediaCodec input queueing and parameter updates off the caller's thread. Each call packs
 * its arguments into a pooled CodecBuffer or a Bundle and posts a numbered message to a Handler on
 * the supplied HandlerThread, where the real MediaCodec call runs. Exceptions raised on that
 * thread are stored and rethrown on the caller's next queue or parameter call. start must run
 * before any queue call, because the handler is created there. flush posts a marker message and
 * blocks until the handler thread reaches it. CodecBuffers are recycled through a static pool
 * shared by all instances.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class MediaCodecQueue implements Codec {
    /**
     * Spare CodecBuffers shared by every queue; all access synchronizes on the deque itself.
     */
    public static final ArrayDeque<CodecBuffer> bufferPool = new ArrayDeque<>();
    /**
     * Guards only the queueSecureInputBuffer call on handler threads; the pool is locked on
     * bufferPool instead.
     */
    public static final Object poolLock = new Object();
    /**
     * Created in start, so the queue and parameter methods require start to have run first.
     */
    public Handler handler;
    public final MediaCodec codec;
    /**
     * First error raised on the handler thread, held until maybeThrowPendingError hands it to the
     * caller.
     */
    public final AtomicReference<RuntimeException> pendingError;
    /**
     * Set at the end of start and cleared by shutdown; flush and shutdown act only while it is
     * true.
     */
    public boolean started;
    /**
     * Closed by flush and opened by the handler when it processes message 3, which lets flush wait
     * for earlier work to finish.
     */
    public final SyncGate syncQueue;
    public final HandlerThread thread;

    /**
     * Holds one pending queue request: buffer index, offset, flags and timestamp, plus a
     * CryptoInfo whose arrays are kept and reused across uses.
     */
    public static final class CodecBuffer {
        public final MediaCodec.CryptoInfo cryptoInfo;
        public int flags;
        public int index;
        public int offset;
        public long presentationTimeUs;

        public CodecBuffer() {
            this.cryptoInfo = new MediaCodec.CryptoInfo();
        }
    }

    public MediaCodecQueue(MediaCodec mediaCodec, HandlerThread handlerThread) {
        SyncGate syncGate = new SyncGate();
        this.codec = mediaCodec;
        this.thread = handlerThread;
        this.syncQueue = syncGate;
        this.pendingError = new AtomicReference<>();
    }

    /**
     * Reuses the first pooled buffer if there is one, otherwise allocates a new one. Pooled
     * buffers keep the values from their last use, so each caller sets every field its message
     * reads.
     */
    public static CodecBuffer obtainBuffer() {
        synchronized (bufferPool) {
            if (!bufferPool.isEmpty()) {
                return bufferPool.removeFirst();
            }
            return new CodecBuffer();
        }
    }

    @Override // unnamed.Codec
    public final void flush() {
        if (this.started) {
            try {
                Handler handler = this.handler;
                handler.getClass();
                // Discards all messages still waiting, so queued input that has not yet reached
                // the codec is dropped.
                handler.removeCallbacksAndMessages(null);
                SyncGate syncGate = this.syncQueue;
                // Closed before the marker is posted, so block waits for this flush's marker and
                // does not pass on an earlier open.
                syncGate.close();
                Handler handler2 = this.handler;
                handler2.getClass();
                handler2.obtainMessage(3).sendToTarget();
                // Returns once the handler thread handles message 3. Because the queue was just
                // cleared, no older work is pending at that point.
                syncGate.block();
            } catch (InterruptedException e) {
                // Restores the interrupt flag so callers further up the stack can still see it.
                Thread.currentThread().interrupt();
                ErrorLogger.report(e);
            }
        }
    }

    @Override // unnamed.Codec
    public final void maybeThrowPendingError() {
        // getAndSet clears the slot, so each stored exception is thrown only once.
        RuntimeException runtimeException = this.pendingError.getAndSet(null);
        if (runtimeException != null) {
            throw runtimeException;
        }
    }

    @Override // unnamed.Codec
    public final void queueInputBuffer(int index, int offset, int flags, long presentationTimeUs) {
        // A failure from an earlier asynchronous call surfaces here, before any new work is
        // queued.
        maybeThrowPendingError();
        CodecBuffer buffer = obtainBuffer();
        buffer.index = index;
        buffer.offset = offset;
        buffer.presentationTimeUs = presentationTimeUs;
        buffer.flags = flags;
        this.handler.obtainMessage(1, buffer).sendToTarget();
    }

    @Override // unnamed.Codec
    public final void queueSecureInputBuffer(int index, CryptoSampleInfo cryptoSampleInfo, long presentationTimeUs, int flags) {
        maybeThrowPendingError();
        CodecBuffer buffer = obtainBuffer();
        buffer.index = index;
        // Secure input always starts at offset 0.
        buffer.offset = 0;
        buffer.presentationTimeUs = presentationTimeUs;
        buffer.flags = flags;
        MediaCodec.CryptoInfo cryptoInfo = buffer.cryptoInfo;
        cryptoInfo.numSubSamples = cryptoSampleInfo.numSubSamples;
        int[] clearData = cryptoSampleInfo.numBytesOfClearData;
        int[] targetClearData = cryptoInfo.numBytesOfClearData;
        if (clearData != null) {
            // The pooled array is reused when it is long enough and replaced by a copy otherwise.
            // For example, a pooled length of 4 with an incoming length of 6 gives a new length-6
            // array. A null source leaves the pooled array unchanged.
            targetClearData = (targetClearData == null || targetClearData.length < clearData.length) ? Arrays.copyOf(clearData, clearData.length) : targetClearData;
            System.arraycopy(clearData, 0, targetClearData, 0, clearData.length);
        }
        cryptoInfo.numBytesOfClearData = targetClearData;
        int[] encryptedData = cryptoSampleInfo.numBytesOfEncryptedData;
        int[] targetEncryptedData = cryptoInfo.numBytesOfEncryptedData;
        if (encryptedData != null) {
            targetEncryptedData = (targetEncryptedData == null || targetEncryptedData.length < encryptedData.length) ? Arrays.copyOf(encryptedData, encryptedData.length) : targetEncryptedData;
            System.arraycopy(encryptedData, 0, targetEncryptedData, 0, encryptedData.length);
        }
        cryptoInfo.numBytesOfEncryptedData = targetEncryptedData;
        byte[] key = cryptoSampleInfo.key;
        byte[] targetKey = cryptoInfo.key;
        if (key != null) {
            targetKey = (targetKey == null || targetKey.length < key.length) ? Arrays.copyOf(key, key.length) : targetKey;
            System.arraycopy(key, 0, targetKey, 0, key.length);
        }
        // getClass acts as a null check here and throws if both the incoming key and the pooled
        // key are null.
        targetKey.getClass();
        cryptoInfo.key = targetKey;
        byte[] iv = cryptoSampleInfo.iv;
        byte[] targetIv = cryptoInfo.iv;
        if (iv != null) {
            targetIv = (targetIv == null || targetIv.length < iv.length) ? Arrays.copyOf(iv, iv.length) : targetIv;
            System.arraycopy(iv, 0, targetIv, 0, iv.length);
        }
        targetIv.getClass();
        cryptoInfo.iv = targetIv;
        cryptoInfo.mode = cryptoSampleInfo.mode;
        // Encryption patterns need API 24, so older devices get only the mode and the subsample
        // data.
        if (Constants.sdkInt >= 24) {
            cryptoInfo.setPattern(new MediaCodec.CryptoInfo.Pattern(cryptoSampleInfo.encryptedBlocks, cryptoSampleInfo.clearBlocks));
        }
        // Message 2 carries the filled buffer to queueSecureInputBuffer on the handler thread.
        this.handler.obtainMessage(2, buffer).sendToTarget();
    }

    @Override // unnamed.Codec
    public final void setParameters(Bundle bundle) {
        maybeThrowPendingError();
        // Message 4 passes the Bundle on as it is; Bundles are not pooled.
        this.handler.obtainMessage(4, bundle).sendToTarget();
    }

    @Override // unnamed.Codec
    public final void shutdown() {
        if (this.started) {
            // Flushing first waits for the handler thread to drain before its looper is stopped.
            flush();
            this.thread.quit();
        }
        this.started = false;
    }

    @Override // unnamed.Codec
    public final void start() {
        if (this.started) {
            return;
        }
        // The thread must be running before getLooper can return its looper.
        this.thread.start();
        final MediaCodecQueue queue = this;
        this.handler = new Handler(this.thread.getLooper()) {
            @Override // android.os.Handler
            public final void handleMessage(Message message) {
                RuntimeException exception;
                CodecBuffer codecBuffer;
                int what = message.what;
                // Message codes: 1 is a plain buffer, 2 a secure buffer, 3 the flush marker and 4
                // parameters. Any other code is stored as an error.
                if (what != 1) {
                    if (what != 2) {
                        if (what != 3) {
                            if (what != 4) {
                                MediaCodecQueue owner = queue;
                                RuntimeException unknownMessage = new IllegalStateException(String.valueOf(what));
                                AtomicReference<RuntimeException> errorRef = owner.pendingError;
                                // Stores the error only when none is pending, and retries while
                                // the slot is still empty. The first error therefore wins, and
                                // later ones are dropped.
                                while (!errorRef.compareAndSet(null, unknownMessage) && errorRef.get() == null) {
                                }
                                return;
                            }
                            Bundle bundle = (Bundle) message.obj;
                            try {
                                queue.codec.setParameters(bundle);
                            } catch (RuntimeException e) {
                                exception = e;
                                MediaCodecQueue owner = queue;
                                AtomicReference<RuntimeException> errorRef = owner.pendingError;
                                while (!errorRef.compareAndSet(null, exception) && errorRef.get() == null) {
                                }
                            }
                            return;
                        }
                        // Releases the flush call that is waiting in block.
                        queue.syncQueue.open();
                        return;
                    }
                    CodecBuffer secureBuffer = (CodecBuffer) message.obj;
                    int index = secureBuffer.index;
                    MediaCodec.CryptoInfo cryptoInfo = secureBuffer.cryptoInfo;
                    long presentationTimeUs = secureBuffer.presentationTimeUs;
                    int flags = secureBuffer.flags;
                    codecBuffer = secureBuffer;
                    try {
                        // Secure queueing is serialized across all queue instances.
                        Object lock = MediaCodecQueue.poolLock;
                        synchronized (lock) {
                            queue.codec.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                        }
                    } catch (RuntimeException e) {
                        exception = e;
                        MediaCodecQueue owner = queue;
                        AtomicReference<RuntimeException> errorRef = owner.pendingError;
                        while (!errorRef.compareAndSet(null, exception) && errorRef.get() == null) {
                        }
                    }
                } else {
                    CodecBuffer plainBuffer = (CodecBuffer) message.obj;
                    int index = plainBuffer.index;
                    int offset = plainBuffer.offset;
                    long presentationTimeUs = plainBuffer.presentationTimeUs;
                    int flags = plainBuffer.flags;
                    codecBuffer = plainBuffer;
                    try {
                        // The value stored as offset is passed as the size argument, and the
                        // offset argument is fixed at 0.
                        queue.codec.queueInputBuffer(index, 0, offset, presentationTimeUs, flags);
                    } catch (RuntimeException e) {
                        exception = e;
                        MediaCodecQueue owner = queue;
                        AtomicReference<RuntimeException> errorRef = owner.pendingError;
                        while (!errorRef.compareAndSet(null, exception) && errorRef.get() == null) {
                        }
                    }
                }
                // Only the two buffer messages reach this point, because codes 3, 4 and unknown
                // codes return earlier.
                if (codecBuffer == null) {
                    return;
                }
                // The buffer goes back to the shared pool after the codec call, whether it
                // succeeded or not, so the next obtainBuffer can reuse it.
                ArrayDeque<CodecBuffer> pool = MediaCodecQueue.bufferPool;
                synchronized (pool) {
                    pool.add(codecBuffer);
                }
            }
        };
        this.started = true;
    }
}
