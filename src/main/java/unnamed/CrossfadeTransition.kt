/*
 * Delivers a load result to a TransitionTarget through a CrossfadeDrawable, going from the
 * target's current drawable to the result's drawable. Factory picks the path. Non-image results
 * and images served from the memory cache go to ResultDispatcher with no crossfade. All other
 * image results get this transition, timed by the factory's durationMillis.
 */
package unnamed

class CrossfadeTransition(
    val target: TransitionTarget,
    val result: LoadResult,
    val durationMillis: Int,
) : Scheduler2 {
    init {
        // A zero or negative duration fails at construction.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun dispose() {
        val transition = when {
            // The two branches differ only in the last argument: false when the image result has
            // isPlaceholderCached set, and true otherwise.
            result is ImageResult && result.isPlaceholderCached -> CrossfadeDrawable(
                target.currentDrawable(),
                result.drawable,
                result.request.scale,
                durationMillis,
                false,
            )
            else -> CrossfadeDrawable(
                target.currentDrawable(),
                result.drawable,
                result.request.scale,
                durationMillis,
                true,
            )
        }
        // Successful image results go to onSuccess and error results to onError; any other result
        // type throws.
        when (result) {
            is ImageResult -> target.onSuccess(transition)
            is ErrorResult -> target.onError(transition)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    class Factory(defaultsMask: Int) : Scheduler2.Factory {
        // Bit 0 of the mask selects the default duration.
        val durationMillis: Int = if ((defaultsMask and 1) != 0) 100 else 500

        override fun create(target: TransitionTarget, result: LoadResult): Scheduler2 {
            // Checked in order: the type test comes first, so dataSource is read only on an
            // ImageResult.
            return when {
                result !is ImageResult -> ResultDispatcher(target, result)
                result.dataSource == DataSourceType.MEMORY_CACHE -> ResultDispatcher(target, result)
                else -> CrossfadeTransition(target, result, durationMillis)
            }
        }

        /**
         * Factories compare equal when their durations match, for example two built with bit 0
         * set.
         */
        override fun equals(other: Any?): Boolean {
            return other is Factory &&
                durationMillis == other.durationMillis
        }

        override fun hashCode(): Int {
            var result = durationMillis
            // Adds a constant term, so equal factories still hash alike.
            result = 31 * result + false.hashCode()
            return result
        }
    }
}
