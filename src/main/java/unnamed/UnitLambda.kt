/*
 * Provides one shared one-argument callback whose invoke ignores its CallbackArgument.
 */
package unnamed


import kotlin.jvm.internal.Lambda
object UnitLambda : Lambda<Unit>(1), (CallbackArgument) -> Unit {
   override operator fun invoke(argument: CallbackArgument) {
   }
}
