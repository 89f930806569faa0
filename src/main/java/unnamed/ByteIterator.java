package unnamed;

import java.util.Iterator;

/**
 * An iterator over a sequence of bytes.
 */
public abstract class ByteIterator implements Iterator {

    /**
     * Returns the next byte in the iterator.
     */
    public abstract byte nextByte();

    @Override
    public final Object next() {
        // Boxes each value to Byte; nextByte gives the primitive.
        return nextByte();
    }

    @Override
    public final void remove() {
        // Removal is never supported.
        throw new UnsupportedOperationException();
    }
}
