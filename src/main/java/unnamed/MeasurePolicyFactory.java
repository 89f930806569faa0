/*
 * On each invoke, bundles the captured density, measure policy and layout direction into a new
 * MeasureConfig, stores it on the captured node, and returns a NodeDisposer for that node.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class MeasurePolicyFactory implements Function1 {
    public final MeasureNode node;
    public final ZipSource density;
    public final androidx.compose.ui.layout.d0 measurePolicy;
    public final LayoutDirectionSource layoutDirection;

    public MeasurePolicyFactory(MeasureNode node, ZipSource zipSource, androidx.compose.ui.layout.d0 measurePolicy, LayoutDirectionSource layoutDirection) {
        this.node = node;
        this.density = zipSource;
        this.measurePolicy = measurePolicy;
        this.layoutDirection = layoutDirection;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        FlowScope flowScope = (FlowScope) obj;
        MeasureConfig measureConfig = new MeasureConfig(this.density, this.measurePolicy, this.layoutDirection);
        MeasureNode measureNode = this.node;
        // The node is the same captured object on every call, so each invoke replaces the config
        // set by the previous one.
        measureNode.config = measureConfig;
        return new NodeDisposer(measureNode);
    }
}
