/*
 * Wraps a byte array as a resource: get returns the stored array itself, getSize is its length in
 * bytes, and recycle frees nothing.
 */
package unnamed;

/**
 * A resource wrapping an array of bytes.
 */
public final class ByteArrayResource implements Resource<byte[]> {
  public final byte[] data;

  public ByteArrayResource(byte[] data) {
    Checks.notNull(data, "Argument must not be null");
    this.data = data;
  }

  @Override
  public final Class<byte[]> getResourceClass() {
    return byte[].class;
  }

  @Override
  public final byte[] get() {
    return data;
  }

  @Override
  public final int getSize() {
    return data.length;
  }

  @Override
  public final void recycle() {
    // Do nothing.
  }
}
