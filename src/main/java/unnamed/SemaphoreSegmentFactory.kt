/*
 * A function-reference object for createSegment with two parameters. invoke builds a new
 * SemaphoreSegment from the given id and previous segment, with 0 as its third argument, and
 * CREATE_SEGMENT is the shared instance.
 */
package unnamed

class SemaphoreSegmentFactory(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
        FunctionReferenceAdapter(arity, owner, name, signature, flags),
        Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    companion object {
        val CREATE_SEGMENT = SemaphoreSegmentFactory(2, SemaphoreConstants::class.java, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1)
    }

    override fun invoke(id: Long, previous: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(id, previous, 0)
    }
}
