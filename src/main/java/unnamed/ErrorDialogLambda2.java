/*
 * Holds two composable bodies in one Function2, chosen by a kind field that each constructor
 * fixes: kind 0 renders the error dialog for a fragment and host, kind 1 renders a captioned image
 * inbox card with its click callback. The second invoke argument is an int of changed flags; kind
 * 0 uses it to decide whether to render or skip, and builds each callback only when the change
 * checks or the empty marker call for it.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.braze.models.cards.CaptionedImageCard;
import com.dratatix.tv.lib.v2.presentation.error_dialog.ErrorDialogContent;
import com.dratatix.tv.lib.v2.presentation.error_dialog.ErrorDialogFragment;
import com.dratatix.tv.lib.v2.presentation.error_dialog.ErrorDialogFragment.ErrorActionCollector;
import com.dratatix.tv.lib.v2.presentation.error_dialog.ErrorDialogFragment.EventForwarder;
import com.dratatix.tv.lib.v2.presentation.error_dialog.ErrorDialogViewModel;
import com.dratatix.tv.lib.v2.presentation.inbox.InboxCardsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ErrorDialogLambda2 implements Function2 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ErrorDialogLambda2(ErrorDialogHost errorDialogHost, ErrorDialogFragment errorDialogFragment) {
        this.kind = 0;
        this.target = errorDialogFragment;
        this.argument = errorDialogHost;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // composer.y gets the low bit and whether the low two bits differ from 2; when it
                // returns false, composer.l runs instead of the content.
                if (composer.y(intValue & 1, (intValue & 3) != 2)) {
                    ErrorDialogFragment errorDialogFragment = (ErrorDialogFragment) this.target;
                    ViewModelEffects.bind(errorDialogFragment.getViewModel(), composer, 0);
                    // The view model's uiState flow is collected into a holder whose value is read
                    // when the content is drawn below.
                    ValueHolder uiState = GtmBeanFactory.collectAsState(FlowUtils.wrap(errorDialogFragment.getViewModel().uiState), composer);
                    Unit unit = Unit.INSTANCE;
                    boolean changed = composer.G(errorDialogFragment) | composer.G((ErrorDialogHost) this.argument);
                    Object rememberedValue = composer.E();
                    Object empty = Composer.a_2.a;
                    // A new collector is built and stored with composer.z when either check on the
                    // fragment or host is true or the value read is the empty marker; otherwise
                    // the read value is reused.
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new ErrorActionCollector(errorDialogFragment, (ErrorDialogHost) this.argument, null);
                        composer.z(rememberedValue);
                    }
                    // The effect is keyed on Unit, a constant key.
                    ComposeEffects.launchedEffect(composer, unit, (Function2) rememberedValue);
                    boolean changed2 = composer.G(errorDialogFragment);
                    Object rememberedValue2 = composer.E();
                    if (changed2 || rememberedValue2 == empty) {
                        rememberedValue2 = new MultiAction(errorDialogFragment, 5);
                        composer.z(rememberedValue2);
                    }
                    // The back-press action is a MultiAction of kind 5 on the fragment, built
                    // under the same rule but checked only against the fragment.
                    BackPressHandler.register(false, (Function0) rememberedValue2, composer, 0, 1);
                    ErrorDialogContent.ErrorDialogPreview(composer, 0);
                    ErrorDialogViewModel viewModel = errorDialogFragment.getViewModel();
                    boolean changed3 = composer.G(viewModel);
                    Object rememberedValue3 = composer.E();
                    if (changed3 || rememberedValue3 == empty) {
                        // The forwarder is bound to the view model's onEvent and rebuilt only when
                        // the check on that view model instance is true.
                        rememberedValue3 = new EventForwarder(1, viewModel, ErrorDialogViewModel.class, "onEvent", "onEvent(Lcom/dratatix/tv/lib/v2/presentation/error_dialog/ErrorDialogViewModel$ErrorEvent;)V", 0);
                        composer.z(rememberedValue3);
                    }
                    ErrorDialogContent.NoConnectionContent((Function1) (CallableFunction) rememberedValue3, (ErrorDialogViewModel.UiState) uiState.getValue(), composer, 0);
                } else {
                    composer.l();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                // Kind 1 ignores the incoming int and passes ChangedFlags.update(1) instead.
                InboxCardsKt.CaptionedImageCardItem((CaptionedImageCard) this.target, (Function1) this.argument, composer2, ChangedFlags.update(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 1, selecting the inbox card branch.
     */
    public ErrorDialogLambda2(CaptionedImageCard captionedImageCard, Function1 function1, int flags) {
        this.kind = 1;
        this.target = captionedImageCard;
        this.argument = function1;
    }
}
