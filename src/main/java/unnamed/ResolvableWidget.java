/*
 * Dimension node in a widget dependency graph. The run's class fixes its axis at construction, and
 * resolving stores the value once and then updates each dependency.
 */
package unnamed;

import java.util.ArrayList;

public class ResolvableWidget extends DependencyNode {
    public int ratio;

    public ResolvableWidget(WidgetRun widgetRun) {
        super(widgetRun);
        // Horizontal runs get the horizontal dimension type, and every other run is treated as
        // vertical.
        if (widgetRun instanceof HorizontalWidgetRun) {
            type = DependencyNode.Type.HORIZONTAL_DIMENSION;
        } else {
            type = DependencyNode.Type.VERTICAL_DIMENSION;
        }
    }

    @Override
    public final void resolve(int i) {
        // Only the first resolve takes effect. Later calls, even with a different value, return at
        // once.
        if (resolved) {
            return;
        }
        // resolved is set before the dependencies are updated, so a dependency that calls back
        // into resolve returns immediately instead of recursing.
        resolved = true;
        value = i;
        ArrayList dependencies = this.dependencies;
        int size = dependencies.size();
        int index = 0;
        while (index < size) {
            Object o = dependencies.get(index);
            index++;
            Dependency dependency = (Dependency) o;
            dependency.update(dependency);
        }
    }
}
