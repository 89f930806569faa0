package unnamed;

import android.view.View;

/**
 * The views of a home list row of the first grid kind (big and small product cells), kept as the
 * row's tag so a reused row is bound without new lookups.
 */
public final class GridOneHolder {
    public View container;
    public View showAllView;
    public View bigLeftView;
    public View singleLeftView;
    public View bigRightView;
    public View singleRightView;
    public View leftCell1;
    public View leftCell2;
    public View leftCell3;
    public View leftCell4;
    public View rightCell1;
    public View rightCell2;
    public View rightCell3;
    public View rightCell4;
}
