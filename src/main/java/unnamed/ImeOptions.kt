/*
 * Value type whose only field, hintLocales, is fixed to vp5.j. Equality compares only that field,
 * while hashCode and toString add constant values for the other option names.
 */
package unnamed

internal class ImeOptions {
    val hintLocales: vp5 = vp5.j

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImeOptions) return false
        return hintLocales == other.hintLocales
    }

    override fun hashCode(): Int {
        // Every input here is a constant, so result is the same for every instance and only
        // hintLocales.h changes the hash.
        val result = IntHashing.mix(
            1,
            IntHashing.mix(1, BooleanHashing.mix(IntHashing.mix(0, false.hashCode() * 31, 31), 31, true), 31),
            961
        )
        return hintLocales.h.hashCode() + result
    }

    override fun toString(): String {
        return "ImeOptions(singleLine=false, capitalization=None, autoCorrect=true, keyboardType=Text, imeAction=Default, platformImeOptions=null, hintLocales=" +
            hintLocales + ")"
    }

    companion object {
        val DEFAULT_FLAG: Int = 0

        init {
            ImeOptions()
        }
    }
}
