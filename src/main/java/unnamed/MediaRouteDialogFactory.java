/*
 * Creates media route chooser and controller dialog fragments and shares one default instance; the
 * class and its create methods are not final, so a subclass can return its own fragments.
 */
package unnamed;

public class MediaRouteDialogFactory {

    private static final MediaRouteDialogFactory sDefault = new MediaRouteDialogFactory();

    public static MediaRouteDialogFactory getDefault() {
        return sDefault;
    }

    public MediaRouteChooserDialogFragment onCreateChooserDialogFragment() {
        return new MediaRouteChooserDialogFragment();
    }

    public MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
        return new MediaRouteControllerDialogFragment();
    }
}
