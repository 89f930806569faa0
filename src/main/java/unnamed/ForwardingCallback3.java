/*
 * One adapter implements four callback interfaces and forwards each one to a static method,
 * passing the stored target. The method called decides what the target must be: apply needs a
 * CurveParams evaluated by CurveMath.evaluate, invoke a SimpleBasePlayer.State, onCompleted a
 * ContextChooseDialog, and onProgress a ProgressiveDownloader. Calling a method whose type does
 * not match the target throws ClassCastException.
 */
package unnamed;

import com.facebook.GraphResponse;
import com.facebook.gamingservices.ContextChooseDialog;
import com.facebook.gamingservices.cloudgaming.DaemonRequest;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.exoplayer2.util.ListenerSet;

public final class ForwardingCallback3 implements DaemonRequest.Callback, CacheWriter.ProgressListener, DoubleTransform, ListenerSet.Event {
    /**
     * The target is untyped and is cast separately in each method.
     */
    public final Object target;

    public ForwardingCallback3(Object obj) {
        this.target = obj;
    }

    @Override
    public double apply(double d) {
        CurveParams curveParams = (CurveParams) this.target;
        float[] lookupTable = CurveMath.lookupTable;
        return CurveMath.evaluate(curveParams, d);
    }

    @Override
    public void invoke(Object obj) {
        SimpleBasePlayer.k((SimpleBasePlayer.State) this.target, (Player.Listener) obj);
    }

    @Override
    public void onCompleted(GraphResponse graphResponse) {
        ContextChooseDialog.a((ContextChooseDialog) this.target, graphResponse);
    }

    @Override
    public void onProgress(long requestLength, long bytesCached, long newBytesCached) {
        ProgressiveDownloader.a((ProgressiveDownloader) this.target, requestLength, bytesCached, newBytesCached);
    }
}
