/*
 * Static array helpers, exposed through @JvmStatic on the companion so Java callers can call them
 * on the class directly, that wrap System.arraycopy, Arrays.copyOfRange, fill and sort. Every copy
 * helper takes an exclusive end index rather than a length and passes end minus start as the
 * element count. The argument order differs from one overload to the next, so callers must match
 * parameters by name. The WithDefaults variants first read a bit mask to pick the destination or
 * start index and the end, then delegate to copyIntRange or copyObjectRange.
 */
package unnamed

open class ArrayUtils : uu {
    constructor() : super(0)

    constructor(ignored: Int) : super(0)

    companion object {
        @JvmStatic
        fun <T> asList(array: Array<T>): List<T> = array.asList()

        // Count is endIndex - startIndex: start 2, end 5 copies source[2..4] into
        // destination[destIndex..destIndex+2]; a negative count makes System.arraycopy throw
        // IndexOutOfBoundsException.
        @JvmStatic
        fun copyIntRange(
            destIndex: Int,
            startIndex: Int,
            endIndex: Int,
            source: IntArray,
            destination: IntArray
        ) = java.lang.System.arraycopy(source, startIndex, destination, destIndex, endIndex - startIndex)

        @JvmStatic
        fun copyByteRange(
            destIndex: Int,
            source: ByteArray,
            startIndex: Int,
            destination: ByteArray,
            endIndex: Int
        ) = java.lang.System.arraycopy(source, startIndex, destination, destIndex, endIndex - startIndex)

        @JvmStatic
        fun copyLongRange(
            source: LongArray,
            destination: LongArray,
            destOffset: Int,
            startIndex: Int,
            endIndex: Int
        ) = java.lang.System.arraycopy(source, startIndex, destination, destOffset, endIndex - startIndex)

        @JvmStatic
        fun <T : Any?> copyObjectRange(
            source: Array<T?>,
            destIndex: Int,
            destination: Array<T?>,
            startIndex: Int,
            endIndex: Int
        ) = java.lang.System.arraycopy(source, startIndex, destination, destIndex, endIndex - startIndex)

        // Flag 2 copies to index 0, flag 8 copies up to the end of the source.
        @JvmStatic
        fun copyIntRangeWithDefaults(
            destIndex: Int,
            endIndex: Int,
            flags: Int,
            source: IntArray,
            destination: IntArray
        ) = if ((flags and 2) != 0) {
            // The source start is 0 in both branches. With flags = 10 (2 and 8), the whole source
            // is copied to destination index 0.
            copyIntRange(0, 0, if ((flags and 8) != 0) source.size else endIndex, source, destination)
        } else {
            copyIntRange(destIndex, 0, if ((flags and 8) != 0) source.size else endIndex, source, destination)
        }

        // Flag 4 starts at index 0, flag 8 copies up to the end of the source.
        @JvmStatic
        fun <T : Any?> copyObjectRangeWithDefaults(
            source: Array<T?>,
            startIndex: Int,
            dest: Array<T?>,
            endIndex: Int,
            flags: Int
        ) = if ((flags and 4) != 0) {
            copyObjectRange(source, 0, dest, 0, if ((flags and 8) != 0) source.size else endIndex)
        } else {
            // The destination index is 0 in both branches; only the source start depends on flag
            // 4.
            copyObjectRange(source, 0, dest, startIndex, if ((flags and 8) != 0) source.size else endIndex)
        }

        @JvmStatic
        fun copyBytesRange(offset: Int, source: ByteArray, size: Int): ByteArray {
            tu.a(size, source.size)
            // The third argument is an exclusive end, not a length: offset 2 with size 5 yields 3
            // bytes.
            return java.util.Arrays.copyOfRange(source, offset, size)
        }

        @JvmStatic
        fun <T> copyObjectsRange(source: Array<T>, offset: Int, size: Int): Array<T> {
            tu.a(size, source.size)
            return java.util.Arrays.copyOfRange(source, offset, size)
        }

        @JvmStatic
        fun <T : Any?> fillRange(from: Int, until: Int, value: T, destination: Array<T?>): Unit =
            destination.fill(value, from, until)

        @JvmStatic
        fun <T : Any?> fillAll(value: T, destination: Array<T?>): Unit = fillRange(0, destination.size, value, destination)

        @JvmStatic
        fun fillLongs(destination: LongArray, value: Long): Unit = destination.fill(value, 0, destination.size)

        @JvmStatic
        fun concatBytes(array1: ByteArray, array2: ByteArray): ByteArray {
            // copyOf pads with zeros up to the combined length, and array2 then overwrites that
            // tail. For example, sizes 3 and 2 give a 5-byte result with array2 at indices 3 and
            // 4.
            val arr = array1.copyOf(array1.size + array2.size)
            System.arraycopy(array2, 0, arr, array1.size, array2.size)
            return arr
        }

        @JvmStatic
        fun <T : Any?> sortArray(array: Array<out T?>) {
            // Sorts in natural order, so the elements must be mutually Comparable.
            if (array.size > 1) java.util.Arrays.sort(array)
        }

        @JvmStatic
        fun <T : Any?> sortRange(
            array: Array<out T?>,
            comparator: Comparator<in T?>,
            fromIndex: Int,
            toIndex: Int
        ): Unit = java.util.Arrays.sort(array, fromIndex, toIndex, comparator)

        @JvmStatic
        fun toIntegerArray(data: IntArray): Array<Int> = Array(data.size) { data[it] }
    }
}
