package unnamed

class IntTripleBuffer(capacity: Int) {
    var data: IntArray = IntArray(capacity)

    var size: Int = 0

    /**
     * Stores (first + offset, second + offset, offset); for example, addTriple(3, 4, 10) appends
     * 13, 14, 10.
     */
    fun addTriple(first: Int, second: Int, offset: Int) {
        var intArray = data
        // Capacity doubles once fewer than four free slots would remain.
        if (size + 3 >= intArray.size) {
            intArray = intArray.copyOf(intArray.size * 2)
            data = intArray
        }
        intArray[size] = first + offset
        intArray[size + 1] = second + offset
        intArray[size + 2] = offset
        size += 3
    }

    fun addQuad(v1: Int, v2: Int, v3: Int, v4: Int) {
        var data = data
        if (size + 4 >= data.size) {
            data = data.copyOf(data.size * 2)
            this.data = data
        }
        data[size] = v1
        data[size + 1] = v2
        data[size + 2] = v3
        data[size + 3] = v4
        size += 4
    }

    /**
     * Recursively quicksorts the triples between the given indices by their first value,
     * then by their second value, using the triple at [right] as pivot.
     *
     * @param left the index of the first triple
     * @param right the index of the last triple
     */
    fun sortRange(left: Int, right: Int) {
        // Lomuto partition over triple start indices: left and right point at first elements. i
        // marks the last triple no greater than the pivot, which then moves to i + 3 and is
        // excluded from both halves.
        if (left < right) {
            var i = left - 3
            for (j in left until right step 3) {
                val compare = data[j].compareTo(data[right])
                if (compare < 0 || compare == 0 && data[j + 1] <= data[right + 1]) {
                    i += 3
                    swapTriple(i, j)
                }
            }
            swapTriple(i + 3, right)
            sortRange(left, i)
            sortRange(i + 6, right)
        }

    }

    fun swapTriple(i: Int, j: Int) {
        val data = data
        data[i] = data[j].also { data[j] = data[i] }
        data[i + 1] = data[j + 1].also { data[j + 1] = data[i + 1] }
        data[i + 2] = data[j + 2].also { data[j + 2] = data[i + 2] }
    }
}
