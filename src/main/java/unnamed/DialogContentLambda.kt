/*
 * Composable body that, unless the call can be skipped, emits one layout node with a top-start Box
 * measure policy and a modifier carrying pane-title semantics from the m3c_dialog string, then
 * composes DialogContentSingletons.content inside it. The semantics lambda is remembered and
 * rebuilt only when the title string changes.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class DialogContentLambda(val modifier: Modifier) : ArityLambda(2), Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // The low two bits equal 2 when no argument changed; if the composer also allows skipping,
        // the whole group is skipped instead of recomposed.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val paneTitle = ResourceStrings.getString(composer, com.gallelio.pad.R.string.m3c_dialog)
            val layoutFlags = DialogConstants.layoutFlags
            val sizedModifier = androidx.compose.foundation.layout.f.j(this.modifier)
            val titleChanged = composer.changed(paneTitle)
            var semanticsBlock = composer.rememberedValue()
            // On first composition nothing is remembered yet (Composer.Empty), so the lambda is
            // built then and again whenever the title changes.
            if (titleChanged || semanticsBlock === Composer.Empty) {
                semanticsBlock = PaneTitleSemantics(paneTitle, 0)
                composer.updateRememberedValue(semanticsBlock)
            }
            val properties = semanticsBlock as Function1<Any?, Unit>
            val dialogModifier = sizedModifier.then(SemanticsModifiers.semantics(Modifier, false, properties))
            val measurePolicy = BoxLayout.measurePolicy(AlignmentSet.Defaults.topStart, true)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = androidx.compose.ui.c.c(composer, dialogModifier)
            val nodeFactory = UiNodeOps.Setters.nodeFactory
            // Emitting a node needs an applier; without one an error is reported and the call
            // throws.
            if (composer.applier == null) {
                ComposeErrors.invalidApplier()
                throw NullPointerException()
            }
            // Emit the layout node that hosts the dialog content
            composer.startReusableNode()
            // The first composition creates a node from the factory, and later recompositions
            // reuse the existing node.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, measurePolicy, UiNodeOps.Setters.setMeasurePolicy)
            NodeUpdater.set(composer, localMap, UiNodeOps.Setters.setLocalMap)
            val setKeyHash = UiNodeOps.Setters.setKeyHash
            // The key hash is written only when inserting or when it differs from the remembered
            // value, which skips the setter on unchanged recompositions.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                NodeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            NodeUpdater.set(composer, materializedModifier, UiNodeOps.Setters.setModifier)
            DialogContentSingletons.content.invoke(composer, 0)
            composer.endNode()
        }
        return Unit
    }
}
