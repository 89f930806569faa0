/*
 * Runs one of two tasks chosen by taskKind and always returns Unit. Kind 0 treats target as a
 * sign-in controller and queues a runnable carrying the request on the executor that controller
 * provides. Any other kind treats target as a node coordinator and walks its node chain. Each
 * layout modifier node with bit 8 set, found either in the chain or among its delegates, writes
 * into the request's constraints holder.
 */
package unnamed

import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController

class GuardedTask(
    private val target: Any, // Can be CredentialProviderBeginSignInController or NodeCoordinator
    private val signInRequest: SignInRequest,
    private val taskKind: Int
) : () -> Any {

    override operator fun invoke(): Any {
        when (taskKind) {
            0 -> {
                val controller = target as CredentialProviderBeginSignInController
                val executor = controller.h()
                executor.execute(BeginSignInRunnable(controller, signInRequest))
                return Unit
            }
            else -> {
                // Visits every node of kind 8, including its delegates, and lets it fill the shared settings holder
                val coordinator = target as NodeCoordinator
                val chain = coordinator.nodeChain
                // The aggregate mask lets the whole chain be skipped when no node carries bit 8.
                // For example, a mask of 4 gives 8 and 4 = 0, so nothing is visited.
                if ((8 and chain.aggregateNode.aggregateMask) != 0) {
                    var currentNode = chain.head
                    // Nodes are followed through l from the head until null. Each node with bit 8
                    // set in j starts a walk over itself and its delegates.
                    while (currentNode != null) {
                        if ((8 and currentNode.j) != 0) {
                            var delegateLeaf: androidx.compose.ui.d.c? = currentNode
                            var bufferNodeCollection: ObserverList<androidx.compose.ui.d.c>? = null
                            while (delegateLeaf != null) {
                                if (delegateLeaf is LayoutModifierNode) {
                                    // A clearing node replaces the constraints with a new
                                    // NodeSettings marked clearing, so anything earlier nodes
                                    // wrote stays in the old holder.
                                    if (delegateLeaf.clearsDescendants()) {
                                        val settings = NodeSettings()
                                        signInRequest.constraints = settings
                                        settings.clearing = true
                                    }
                                    // This cast requires the constraints to already be a
                                    // NodeSettings at this point.
                                    if (delegateLeaf.mergesDescendants()) {
                                        (signInRequest.constraints as NodeSettings).merging = true
                                    }
                                    delegateLeaf.applyTo(signInRequest.constraints as PropertyReceiver)
                                } else if ((8 and delegateLeaf.j) != 0 && delegateLeaf is DelegatingNode) {
                                    var delegateNode = delegateLeaf.delegate
                                    // Counts the flagged delegates. The first becomes the next
                                    // node to visit directly; from the second on, both it and any
                                    // pending one go onto the stack.
                                    var childDelegatesCount = 0
                                    while (delegateNode != null) {
                                        if ((8 and delegateNode.j) != 0) {
                                            childDelegatesCount++
                                            if (childDelegatesCount == 1) {
                                                delegateLeaf = delegateNode
                                            } else {
                                                if (bufferNodeCollection == null) {
                                                    // The stack is created only when needed, with room
                                                    // for 16, so a node with one flagged delegate never
                                                    // allocates it.
                                                    bufferNodeCollection = ObserverList(arrayOfNulls<androidx.compose.ui.d.c>(16))
                                                }
                                                // When a second delegate appears, the first, still
                                                // held in delegateLeaf, moves onto the stack so that
                                                // all of them are taken from there.
                                                if (delegateLeaf != null) {
                                                    bufferNodeCollection.add(delegateLeaf)
                                                    delegateLeaf = null
                                                }
                                                bufferNodeCollection.add(delegateNode)
                                            }
                                        }
                                        delegateNode = delegateNode.m
                                    }
                                    // With exactly one flagged delegate, the loop goes on with it
                                    // as delegateLeaf and skips the pop.
                                    if (childDelegatesCount == 1) {
                                        continue
                                    }
                                }
                                // Otherwise the next node comes from the stack; when popNext gives
                                // null, the walk for this node ends.
                                delegateLeaf = NodeChainUtils.popNext(bufferNodeCollection)
                            }
                        }
                        currentNode = currentNode.l
                    }
                }
                return Unit
            }
        }
    }
}
