/*
 * Deferred function whose case number decides what it computes from the stored payload when
 * invoked: a Braze trigger-action parse or an install-attribution storage value from a JSONObject,
 * or a content-card adapter result from a Card.
 */
package unnamed;

import com.braze.models.cards.Card;
import com.braze.ui.contentcards.adapters.ContentCardAdapter;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class DeferredParser implements Function0 {
    public final int switching_field;
    public final Object payload;

    public DeferredParser(Object obj, int i) {
        this.switching_field = i;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 and 1 need a JSONObject payload and every other case needs a Card. A mismatch
        // throws ClassCastException on invoke.
        switch (this.switching_field) {
            case 0:
                return com.braze.triggers.actions.c.a((JSONObject) this.payload);
            case 1:
                return com.braze.storage.h0.a("ab_install_attribution", (JSONObject) this.payload);
            default:
                return ContentCardAdapter.h((Card) this.payload);
        }
    }
}
