/*
 * Wraps one of two deferred calls as a no-argument Kotlin function. The type code fixed at
 * construction picks the call that invoke makes, and target and argument are cast to the types
 * that branch expects.
 */
package unnamed;

import com.braze.ui.actions.brazeactions.BrazeActionParser;
import com.braze.ui.actions.brazeactions.steps.StepData;

import kotlin.jvm.functions.Function0;

public final class ActionParserFunction implements Function0 {

    public final Object target;

    public final int type;

    public final Object argument;

    public ActionParserFunction(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return BrazeActionParser.b(
                        (BrazeActionParser.ActionType) this.target, (StepData) this.argument);
            // Every type other than 0 lands here. Target must then be an ActionHandler.Callback
            // and argument a String, or the casts throw ClassCastException.
            default:
                return ((ActionHandler.Callback) this.target).handle((String) this.argument);
        }
    }
}
