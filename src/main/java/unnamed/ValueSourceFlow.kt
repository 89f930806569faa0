/*
 * The Factory accepts a source only when its buffered bytes at offset 0 match
 * ImageSignatures.GIF89A or GIF87A, and returns null otherwise. read runs a SourceReadTask through
 * DateUtils.runOnIo. All Factory instances are equal.
 */
package unnamed

class ValueSourceFlow(
    val source: ValueSource,
    val scope: FlowScope
) : ValueFlow {
    class Factory : ValueFlow.Factory {
        override fun create(holder: SourceHolder, scope: FlowScope): ValueFlow? {
            val buffered = holder.source.buffered()
            val isGif = buffered.rangeEquals(0, ImageSignatures.GIF89A) ||
                buffered.rangeEquals(0, ImageSignatures.GIF87A)

            return if (isGif) ValueSourceFlow(holder.source, scope) else null
        }

        override fun equals(other: Any?): Boolean = other is Factory

        override fun hashCode(): Int = Factory::class.java.hashCode()
    }

    override suspend fun read(): DrawableWithFlag = DateUtils.runOnIo(SourceReadTask(this, 0))
}
