/*
 * Function1 that adds one FlowNode to the ReactiveGraphBuilder it receives. It builds a View,
 * wraps it in a ViewConverter, runs the no-op configuration on it and registers it for JSON
 * content.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProviderSetupAction implements Function1 {
    @Override
    public final Object invoke(Object arg) {
        final ReactiveGraph.ReactiveGraphBuilder builder = (ReactiveGraph.ReactiveGraphBuilder) arg;
        final View view = ViewFactory.create(new DelayedProvider(0));
        int defaultFlags = ViewConstants.DEFAULT_FLAGS;
        final ContentType contentType = ContentType.Defaults.JSON;
        final ViewConverter converter = new ViewConverter(view);
        final NoOpConfiguration configuration = NoOpConfiguration.INSTANCE;
        SchedulerBase schedulerBase;
        if (contentType.equals(contentType)) {
            schedulerBase = JsonContentTypeMatcher.INSTANCE;
        } else {
            schedulerBase = new TargetMatcher(contentType);
        }
        // Configuration runs on the converter before it goes into the node.
        configuration.invoke(converter);
        // The builder passed in is changed in place; the return value is only Unit.
        builder.flowNodes.add(new ReactiveGraph.ReactiveGraphBuilder.FlowNode(converter, contentType, schedulerBase));
        return Unit.INSTANCE;
    }

}
