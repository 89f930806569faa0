/*
 * Marker interface over the raw java.util.function.Function, adding no members.
 */
package unnamed;

import java.util.function.Function;

public interface ValueFunction extends Function {
}
