/*
 * Serves as either a mapping function or a jsoup NodeFilter, reading the single target as a
 * different type in each role: apply needs a CampaignProto.ThickContent and head needs an
 * AtomicBoolean, so calling the role that does not match the target throws ClassCastException.
 */
package unnamed;

import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeFilter;

public final class NodeFilterAdapter implements NodeFilter, CurveFunction {
    public final Object target;

    public NodeFilterAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public Object apply(Object obj) {
        return InAppMessageStreamManager.C((CampaignProto.ThickContent) this.target, (Boolean) obj);
    }

    @Override
    public NodeFilter.FilterResult head(Node node, int i) {
        return Element.a((AtomicBoolean) this.target, node, i);
    }
}
