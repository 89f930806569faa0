package unnamed

import java.io.InputStream
import java.io.OutputStream

/**
 * Factory methods that wrap streams together with a new [dl9].
 */
public object StreamCodecs {
    /**
     * Wraps the provided OutputStream in an [aa7] with a new [dl9].
     * 
     * @param stream The OutputStream to wrap
     * @return A new aa7 instance
     */
    @JvmStatic
    public fun createEncoder(stream: OutputStream): aa7 =
        aa7(stream, dl9())

    /**
     * Wraps the provided InputStream in a [vz4] with a new [dl9].
     * 
     * @param stream The InputStream to wrap
     * @return A new vz4 instance
     */
    @JvmStatic
    public fun createDecoder(stream: InputStream): vz4 =
        vz4(stream, dl9())
}
