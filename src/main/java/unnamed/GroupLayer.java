/*
 * Widget that holds a list of child widgets. Clearing empties that list before the base clear.
 * Drawing passes the same container to the base draw first and then to each child in list order.
 */
package unnamed;

import java.util.ArrayList;

public class GroupLayer extends LayoutWidget {
    public ArrayList<LayoutWidget> children;

    public void updateLayout() {
        throw null;
    }

    @Override
    public void clearChildren() {
        this.children.clear();
        super.clearChildren();
    }

    @Override
    public final void drawChildren(TransformPair constraintWidgetContainer) {
        super.drawChildren(constraintWidgetContainer);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).drawChildren(constraintWidgetContainer);
        }
    }
}
