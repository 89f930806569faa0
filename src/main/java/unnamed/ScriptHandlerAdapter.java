/*
 * Presents a ScriptHandlerBoundaryInterface as a ScriptHandler, storing the boundary object and
 * adding no behaviour of its own.
 */
package unnamed;

import org.chromium.support_lib_boundary.ScriptHandlerBoundaryInterface;

public final class ScriptHandlerAdapter implements ScriptHandler {
    public final ScriptHandlerBoundaryInterface boundary;

    public ScriptHandlerAdapter(ScriptHandlerBoundaryInterface boundary) {
        this.boundary = boundary;
    }
}
