/*
 * Resumes a suspended addUserBookMark call on the given manager: invokeSuspend saves the incoming
 * result, sets the top bit of label, then calls addUserBookMark again with null arguments and
 * itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class BookmarkContinuation(
    @JvmField val controller: MicroDramaBookmarkManager,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField
    var label: Int = 0

    @JvmField
    var result: Result<Any?>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.Companion.MIN_VALUE
        return controller.addUserBookMark(null, null, this)
    }

}
