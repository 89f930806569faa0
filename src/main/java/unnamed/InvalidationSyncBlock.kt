/*
 * Each invocation of this suspending callable runs tracker.a() once.
 */
package unnamed

class InvalidationSyncBlock(
    val tracker: d35,
) {
    suspend operator fun invoke(scope: v42) {
        tracker.a()
    }
}
