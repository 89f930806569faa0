/*
 * Abstract fy5 subclass that forwards a and g to the channel field of a ScreenPresenter. It reads
 * that field on each call, so a replaced channel takes effect on the next call; toString names the
 * delegate.
 */
package unnamed;

import com.google.common.base.MoreObjects;

public abstract class DelegatingChannel extends fy5 {
    public final ScreenPresenter delegate;

    public DelegatingChannel(ScreenPresenter screenPresenter) {
        this.delegate = screenPresenter;
    }

    @Override
    public final String a() {
        return this.delegate.channel.a();
    }

    @Override
    public final <RequestT, ResponseT> hi1<RequestT, ResponseT> g(oe6<RequestT, ResponseT> method, io.grpc.b callOptions) {
        return this.delegate.channel.g(method, callOptions);
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper(this).add("delegate", this.delegate).toString();
    }
}
