/*
 * Pointer-input callback that runs the node's click action only while the node is enabled and
 * always returns Unit; the pointer argument is cast but not otherwise read.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConditionalInvoker implements Function1 {
    public final ClickableNode node;

    public ConditionalInvoker(ClickableNode clickableNode) {
        this.node = clickableNode;
    }

    @Override
    public final Object invoke(Object obj) {
        PointerInput it = (PointerInput) obj;
        ClickableNodeBase baseNode = this.node;
        if (baseNode.enabled) {
            baseNode.onClick.invoke();
        }
        return Unit.INSTANCE;
    }
}
