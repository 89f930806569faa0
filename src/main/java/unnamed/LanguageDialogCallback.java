package unnamed;

import com.gallelio.pad.ui.activity.DemandActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The language-switch dialog's cancel: the page keeps the product it was opened with and loads it.
 */
public final class LanguageDialogCallback implements Function0<Unit> {
    public final DemandActivity activity;
    public final int kind;

    public LanguageDialogCallback(DemandActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        activity.loadFocusProduct(activity.productId, false);
        return Unit.INSTANCE;
    }
}
