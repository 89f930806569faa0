package unnamed

import java.nio.ByteBuffer

/**
 * Wraps byte arrays in a [ByteBuffer].
 */
class ByteBufferCodec : iz5 {
    
    override fun a(data: Any, options: i97): Any {
        // Input that is not a ByteArray throws ClassCastException; the buffer shares data's array.
        return ByteBuffer.wrap(data as ByteArray)
    }
}
