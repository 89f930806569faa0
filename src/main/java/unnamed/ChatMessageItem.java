/*
 * Extends a message identity with a payload that takes part in equality.
 */
package unnamed;

public class ChatMessageItem extends MessageIdentity {

    public final PlaceholderHolder payload;

    public ChatMessageItem(String displayTime, MessageDetails details, zendesk.classic.messaging.ui.c.a item, PlaceholderHolder payload) {
        super(displayTime, details, item);
        this.payload = payload;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass()) || !super.equals(o)) {
             return false;
        }
        ChatMessageItem that = (ChatMessageItem) o;
        // Payloads match only when both are the same object or both are null, and the base fields
        // must be equal too.
        return (this.payload != null) ? this.payload == that.payload : that.payload == null;
    }


    @Override
    public int hashCode() {
        // 29791 is 31 cubed; the base hash is scaled by it, then the payload hash, or 0 for none,
        // is added.
        return 29791 * super.hashCode() + (this.payload != null ? this.payload.hashCode() : 0);
    }
}
