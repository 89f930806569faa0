/*
 * Decodes a single composition local. decodeIsNull is true only for ParentLocals.parentKey.
 * decodeTree requires that same key (otherwise it throws IllegalStateException) and returns the
 * observable valueState cast to T.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class ProvidedValueHolder : AbstractValueDecoder() {
    val key: LocalKey<*> = ParentLocals.parentKey
    val valueState: MutableState<Any?> = mutableStateOf(null)

    override fun decodeIsNull(dn: LocalKey<*>): Boolean {
        return dn === key
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> decodeTree(dn: LocalKey<T>): T? {
        check(dn === key)
        return valueState.value as T?
    }
}
