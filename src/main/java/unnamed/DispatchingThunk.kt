/*
 * Packs several unrelated zero-argument callbacks into one class, picking the behaviour by
 * caseIndex and casting argument to the type that case needs. Case 0 refreshes a clickable node's
 * indication from its composition local. Case 2 sends a retry click to an error-dialog callback,
 * case 3 polls a channel without suspending, and case 4 hashes a descriptor. Cases 1 and 5 and
 * every other index forward to library helpers, so any caseIndex above 5 takes the last branch.
 */
package unnamed

import com.braze.push.BrazeFirebaseMessagingService
import com.dratatix.tv.lib.v2.presentation.error_dialog.ErrorDialogViewModel

class DispatchingThunk(
    val argument: Any?,
    val caseIndex: Int
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val node = argument as ClickableNode
                val indicationNodeFactory =
                    CompositionLocalReader.currentValueOf(node, androidx.compose.foundation.e.a_4) as DefaultValueProvider
                // A value that is not a KeyResolver is reported through Logger7.fail, with the
                // offending instance in the message.
                if (indicationNodeFactory !is KeyResolver) {
                    Logger7.fail(
                        "clickable only supports IndicationNodeFactory instances " +
                            "provided to LocalIndication, but Indication was provided " +
                            "instead. Either migrate the Indication implementation to " +
                            "implement IndicationNodeFactory, or use the other clickable " +
                            "overload that takes an Indication parameter, and explicitly " +
                            "pass LocalIndication.current there. You can also use " +
                            "ComposeFoundationFlags.isNonComposedClickableEnabled to " +
                            "temporarily opt-out; note that this flag will be removed in " +
                            "a future release and is only intended to be a temporary " +
                            "migration aid. The Indication instance provided here was: " +
                            indicationNodeFactory
                    )
                }
                val oldIndication = node.indicationNodeFactory
                node.indicationNodeFactory = indicationNodeFactory as KeyResolver
                // The indication is rebuilt only when an earlier factory existed and differs from
                // the new one; on the first assignment nothing more happens here.
                if (oldIndication != null && indicationNodeFactory != oldIndication) {
                    val oldInteractionSource = node.indicationNode
                    // If an indication node already exists, or the node does not create its
                    // indication lazily, the old node is undelegated when present, then cleared
                    // and re-initialised; a lazy node with no indication yet is left alone.
                    if (oldInteractionSource != null || !node.createIndicationLazily) {
                        if (oldInteractionSource != null) {
                            node.undelegate(oldInteractionSource)
                        }
                        node.indicationNode = null
                        node.initializeIndication()
                    }
                }
                Unit
            }

            1 -> BrazeFirebaseMessagingService.Companion.b(argument as String)
            2 -> {
                (argument as (Any?) -> Unit).invoke(ErrorDialogViewModel.ErrorDialogEvent.RetryAgainClicked)
                Unit
            }

            // tryReceive does not suspend; its outcome is unwrapped by getOrNull and cast to a
            // nullable scroll delta.
            3 -> ChannelOutcome.getOrNull((argument as EventChannel).tryReceive()) as MouseWheelScroller.MouseWheelScrollDelta?
            4 -> {
                val replacer = argument as GeneratedDescriptor
                DescriptorHashing.hashCodeOf(
                    replacer,
                    replacer.typeParameters.value as Array<ElementDescriptor>
                )
            }

            5 -> com.braze.models.response.g.b(argument as com.braze.models.response.g)
            else -> com.braze.managers.i0.a(argument as com.braze.models.push.a)
        }
    }
}
