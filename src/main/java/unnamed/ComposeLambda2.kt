/*
 * Subclasses ComposeFunctionBase with the value 2; the composer argument is accepted but never
 * stored or used.
 */
package unnamed

import androidx.compose.runtime.f

class ComposeLambda2(composer: f) : ComposeFunctionBase(2)
