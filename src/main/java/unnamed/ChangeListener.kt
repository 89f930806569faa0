/*
 * Declares a functional interface whose one method receives a MeasureInput.
 */
package unnamed

@NonNullResult
fun interface ChangeListener {
    fun onEvent(input: MeasureInput)
}
