/*
 * When disposed, delivers a finished result to the sink: image results go to onSuccess and error
 * results to onError, each with its drawable, and other result types are ignored. Every Factory
 * equals every other Factory.
 */
package unnamed

class ResultDispatcher(
    val sink: ResultSink,
    val result: ResultValue,
) : Scheduler2 {
    override fun dispose() {
        when (result) {
            is ImageResult -> sink.onSuccess(result.drawable)
            is ErrorResult -> sink.onError(result.drawable)
        }
    }

    class Factory : Scheduler2.Factory {

        override fun create(sink: ResultSink, result: ResultValue): Scheduler2 {
            return ResultDispatcher(sink, result)
        }

        override fun equals(other: Any?): Boolean {
            return other is Factory
        }

        override fun hashCode(): Int {
            return Factory::class.java.hashCode()
        }
    }
}
