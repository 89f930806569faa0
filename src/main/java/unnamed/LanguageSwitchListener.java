package unnamed;

import com.gallelio.pad.ui.activity.DemandActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The language-switch dialog's OK on a VOD page opened after a content language change: the page
 * loads the product of the title in the new language.
 */
public final class LanguageSwitchListener implements Function0<Unit> {
    public final DemandActivity activity;
    public final int productId;
    public final int languageFlagId;

    public LanguageSwitchListener(DemandActivity activity, int productId, int languageFlagId) {
        this.activity = activity;
        this.productId = productId;
        this.languageFlagId = languageFlagId;
    }

    @Override
    public Unit invoke() {
        activity.loadFocusProduct(productId, false);
        return Unit.INSTANCE;
    }
}
