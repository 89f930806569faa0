/*
 * Immutable pair of WorkManager input data and a tag string.
 */
package unnamed

class WorkInputSpec(
    val inputData: androidx.work.Data,
    val tag: String
)
