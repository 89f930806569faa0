/*
 * Chat message item that also holds a Picasso instance and includes it in equality and hashing.
 */
package unnamed;

import com.squareup.picasso.Picasso;

public final class PicassoAttachmentItem extends ChatMessageItem {
    public final Picasso picasso;

    public PicassoAttachmentItem(String id, MessageActionListener listener, zendesk.classic.messaging.ui.c.a state, PlaceholderHolder placeholderHolder, Picasso picasso) {
        super(id, listener, state, placeholderHolder);
        this.picasso = picasso;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, so a subclass instance never equals this one even when
        // all fields match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        Picasso otherPicasso = ((PicassoAttachmentItem) obj).picasso;
        Picasso ownPicasso = this.picasso;
        // The Picasso references match when both are null or when equals says so.
        if (ownPicasso != null) {
            return ownPicasso.equals(otherPicasso);
        }
        if (otherPicasso == null) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the parent hash plus the Picasso hash, or plus 0 for null, which
        // keeps it consistent with equals.
        int hashCode = super.hashCode() * 31;
        Picasso ownPicasso = this.picasso;
        return hashCode + (ownPicasso != null ? ownPicasso.hashCode() : 0);
    }
}
