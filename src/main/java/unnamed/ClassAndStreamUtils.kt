/*
 * Static helpers that can be called from Kotlin and Java alike. The stream helpers share one
 * 8192-byte copy loop. Other helpers unwrap descriptors and class references down to a Java Class.
 * A binary search locates a value within a table's offsets.
 */
package unnamed

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Arrays

object ClassAndStreamUtils {
    @JvmStatic
    fun InputStream.copyTo(output: OutputStream) {
        val buffer = ByteArray(8192)
        var bytes = read(buffer)
        // read returns -1 only at end of stream, so a read that returns 0 bytes keeps the loop
        // going. Neither stream is closed here.
        while (bytes >= 0) {
            output.write(buffer, 0, bytes)
            bytes = read(buffer)
        }
    }

    @JvmStatic
    fun InputStream.readBytes(): ByteArray {
        // The buffer starts with room for 8192 bytes, or for available() bytes if that is larger,
        // so a stream that reports its full size needs no regrowth.
        val buffer = ByteArrayOutputStream(maxOf(8192, this.available()))
        copyTo(buffer)
        return buffer.toByteArray()
    }

    @JvmStatic
    fun enumSerializer(es: Array<out Enum<*>>): EnumEntryList<*> {
        return EnumEntryList(es)
    }

    /**
     * A contextual descriptor gives its typeRef directly. A nullable descriptor recurses into the
     * descriptor it wraps, so any depth of nesting unwraps to the same class. Every other kind of
     * descriptor yields null.
     */
    @JvmStatic
    val ElementDescriptor.capturedClass: KClassRef?
        get() = when (this) {
            is ContextualDescriptor -> typeRef
            is NullableDescriptor -> original.capturedClass
            else -> null
        }

    /**
     * The cast throws ClassCastException if the reference is not ClassBacked.
     */
    @JvmStatic
    val KClassRef.jvmClass: Class<*>
        get() = (this as ClassBacked).backingClass()

    // Boxed class for primitives, otherwise the class itself.
    @JvmStatic
    val KClassRef.boxedJvmClass: Class<*>
        get() {
            val klass = (this as ClassBacked).backingClass()
            // Non-primitive classes, including already boxed ones, come back unchanged. Primitives
            // are mapped by their JVM name, for example int to java.lang.Integer.
            if (!klass.isPrimitive) return klass
            return when (klass.name) {
                "boolean" -> java.lang.Boolean::class.java
                "char" -> java.lang.Character::class.java
                "byte" -> java.lang.Byte::class.java
                "short" -> java.lang.Short::class.java
                "int" -> java.lang.Integer::class.java
                "float" -> java.lang.Float::class.java
                "long" -> java.lang.Long::class.java
                "double" -> java.lang.Double::class.java
                "void" -> java.lang.Void::class.java
                else -> klass
            }
        }

    // Index of x + 1 among the first entries.size offsets, or its insertion point.
    @JvmStatic
    fun IndexedTable.findLineIndex(x: Int): Int {
        val linesX = offsets
        val index = Arrays.binarySearch(linesX, 0, entries.size, x + 1)
        // Example with offsets [0, 10, 20] and three entries: x = 9 searches for 10 and finds
        // index 1. x = 12 searches for 13, binarySearch returns -3, and the method returns 2.
        return if (index >= 0) index else -(index + 1)
    }
}
