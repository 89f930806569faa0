/*
 * Message list entry whose equals adds an exact-class check on top of the inherited comparison, so
 * an instance of any other class, subclasses included, never equals it.
 */
package unnamed;

public final class MessageListItem extends MessageIdentity {
    public MessageListItem(String str, MessageSource source, zendesk.classic.messaging.ui.c.a uiState) {
        super(str, source, uiState);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && MessageListItem.class == obj.getClass() && super.equals(obj);
    }

    @Override
    public final int hashCode() {
        // Multiplying the inherited hash by 31 keeps objects that are equal with equal hashes,
        // since equals also depends on the superclass comparison.
        return super.hashCode() * 31;
    }
}
