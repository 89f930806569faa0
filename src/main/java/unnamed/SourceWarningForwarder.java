/*
 * Passes each source warning code and message unchanged to a static method of the player core.
 */
package unnamed;

import com.bitmovin.player.api.deficiency.SourceWarningCode;

public final class SourceWarningForwarder implements com.bitmovin.player.core.x.m {
    @Override
    public final void a(SourceWarningCode sourceWarningCode, String str) {
        com.bitmovin.player.core.s0.e.b(sourceWarningCode, str);
    }
}
