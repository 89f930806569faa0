/*
 * Wraps an Android Handler behind HandlerCompat and hands out PooledMessage holders instead of
 * bare Messages. The holders come from a static pool shared by all instances. Each obtainMessage
 * fills a holder with a Message from the handler. Sending it through sendMessage or
 * sendMessageAtFrontOfQueue returns the holder to the pool, so a holder must not be used after it
 * has been sent.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

public final class HandlerWrapper implements HandlerCompat {
  /**
   * Capped at 50 holders: once the pool is full, recycle drops any further holder it is offered.
   */
  public static final ArrayList<PooledMessage> messagePool = new ArrayList<>(50);
  public final Handler handler;

  public HandlerWrapper(Handler handler) {
    this.handler = handler;
  }

  public static PooledMessage obtainPooledMessage() {
    ArrayList<PooledMessage> arrayList = messagePool;
    // Taking and returning both lock this list; an empty pool allocates a new holder rather than
    // waiting.
    synchronized (arrayList) {
      if (!arrayList.isEmpty()) {
        return arrayList.remove(arrayList.size() - 1);
      } else {
        return new PooledMessage();
      }
    }
  }

  @Override
  public boolean hasMessages() {
    // Only messages whose what is 1 are checked.
    return handler.hasMessages(1);
  }

  @Override
  public void removeCallbacksAndMessages() {
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public boolean sendMessageAtFrontOfQueue(HandlerMessage message) {
    PooledMessage pooledMessage = (PooledMessage) message;
    boolean result = handler.sendMessageAtFrontOfQueue(pooledMessage.message);
    // The Message now belongs to the handler's queue, so the holder goes back to the pool right
    // after the send, whether or not the send succeeded.
    pooledMessage.recycle();
    return result;
  }

  @Override
  public boolean sendEmptyMessageAtTime(long uptimeMillis) {
    // Always posts what 2 at the given uptime.
    return handler.sendEmptyMessageAtTime(2, uptimeMillis);
  }

  @Override
  public Looper getLooper() {
    return handler.getLooper();
  }

  @Override
  public PooledMessage obtainMessage(int what) {
    PooledMessage pooledMessage = obtainPooledMessage();
    pooledMessage.message = handler.obtainMessage(what);
    return pooledMessage;
  }

  @Override
  public boolean post(Runnable runnable) {
    return handler.post(runnable);
  }

  @Override
  public void removeMessages(int what) {
    // A what of 0 is rejected before it reaches the handler.
    VastXmlParser2.requireTrue(what != 0);
    handler.removeMessages(what);
  }

  @Override
  public boolean sendEmptyMessage(int what) {
    return handler.sendEmptyMessage(what);
  }

  @Override
  public PooledMessage obtainMessage(int what, Object obj) {
    PooledMessage pooledMessage = obtainPooledMessage();
    pooledMessage.message = handler.obtainMessage(what, obj);
    return pooledMessage;
  }

  @Override
  public PooledMessage obtainMessage(int what, int arg1, int arg2) {
    PooledMessage pooledMessage = obtainPooledMessage();
    pooledMessage.message = handler.obtainMessage(what, arg1, arg2);
    return pooledMessage;
  }

  @Override
  public PooledMessage obtainMessage(int what, int arg1, int arg2, Object obj) {
    PooledMessage pooledMessage = obtainPooledMessage();
    pooledMessage.message = handler.obtainMessage(what, arg1, arg2, obj);
    return pooledMessage;
  }

  public static final class PooledMessage implements HandlerMessage {
    public Message message;

    public final void recycle() {
      // Clearing the reference before pooling keeps a pooled holder from pointing at a Message
      // that was already sent.
      message = null;
      ArrayList<PooledMessage> arrayList = HandlerWrapper.messagePool;
      synchronized (arrayList) {
        if (arrayList.size() < 50) arrayList.add(this);
      }
    }

    @Override
    public final void sendMessage() {
      message.sendToTarget();
      recycle();
    }
  }
}
