/*
 * A clickable text span that, when tapped, asks the wrapped accessibility node to perform the
 * stored action. It passes this span's id in a Bundle under "ACCESSIBILITY_CLICKABLE_SPAN_ID" so
 * the receiving side can tell which span was activated.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int spanId;
    public final NodeInfoWrapper node;
    public final int action;

    public AccessibilityClickableSpan(int spanId, NodeInfoWrapper node, int action) {
        this.spanId = spanId;
        this.node = node;
        this.action = action;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.node.info.performAction(this.action, bundle);
    }
}
