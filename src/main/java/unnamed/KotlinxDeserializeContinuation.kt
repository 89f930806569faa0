/*
 * Resume state for the suspending deserialize of KotlinxSerializationConverter. Resuming stores
 * the result and calls deserialize again with this continuation, passing null for the other
 * arguments.
 */
package unnamed

import java.nio.charset.Charset

@ContinuationMetadata(
    c = "io.ktor.serialization.kotlinx.KotlinxSerializationConverter",
    f = "KotlinxSerializationConverter.kt",
    l = [74, 78],
    m = "deserialize",
)
class KotlinxDeserializeContinuation(
    @JvmField val converter: KotlinxSerializationConverter,
    completion: ContinuationBase,
) : ContinuationBase(completion) {
    @JvmField
    var savedConverter: KotlinxSerializationConverter? = null

    @JvmField
    var savedCharset: Charset? = null

    @JvmField
    var savedValue: Any? = null

    @JvmField
    var savedChannel: ReadChannel? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit while keeping the low bits; for example, label 1 becomes 0x80000001.
        label = label or Int.MIN_VALUE
        return converter.deserialize(null, null, null, this)
    }
}
