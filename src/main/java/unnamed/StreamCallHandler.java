/*
 * Holds the state of one stream call: the channel, listener and interceptors fixed at
 * construction, plus a lock object, a mutable call and response handler, and a cancelled flag.
 */
package unnamed;

public final class StreamCallHandler extends ExecutorTaskRunner.TaskCallback {
    public final Object lock = new Object();
    public final ChannelHolder channel;
    public PlayerEventListener2 call;
    public boolean cancelled;
    public final io.grpc.c[] interceptors;
    public final Listener listener;
    public KtResponseHandler responseHandler;

    public StreamCallHandler(ChannelHolder channel, Callback2 listener, io.grpc.c[] interceptors) {
        this.channel = channel;
        Checks.checkState();
        this.listener = listener;
        this.interceptors = interceptors;
    }

    public interface Listener {}
}
