/*
 * Holds one shared RingBuffer of Float, constructed with 15, Values.DEFAULT and 2.
 */
package unnamed

public object HistoryBuffer {
    @JvmField
    public val history: RingBuffer<Float> = RingBuffer(15, Values.DEFAULT, 2)

}
