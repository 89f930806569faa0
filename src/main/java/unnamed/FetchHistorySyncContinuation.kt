/*
 * Holds the suspended state of GetHistorySyncApiUseCase.fetchHistorySync. invokeSuspend stores the
 * resumed result, sets the top bit of label, and calls fetchHistorySync again with this
 * continuation, which also keeps the saved label and two ints.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [GetHistorySyncApiUseCase.fetchHistorySync]; stores its result and resumes the call. */
class FetchHistorySyncContinuation(
  val syncJobProvider: GetHistorySyncApiUseCase,
  completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  @JvmField var result: Any? = null
  @JvmField var label: Int = 0
  @JvmField var firstSavedInt: Int = 0
  @JvmField var secondSavedInt: Int = 0

  override fun invokeSuspend(result: Any?): Any? {
    this.result = result
    label = label or Int.MIN_VALUE
    return syncJobProvider.fetchHistorySync(this)
  }
}
