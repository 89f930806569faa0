/*
 * WebSettingsBase subclass around a boundary interface whose applyDefaults and applyOverrides
 * hooks both do nothing.
 */
package unnamed;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;

public final class WebSettingsCompat extends WebSettingsBase {
    @Override
    public final void applyDefaults() {
    }

    @Override
    public final void applyOverrides() {
    }

    public WebSettingsCompat(WebSettingsBoundaryInterface boundary) {
        super(boundary);
    }
}
