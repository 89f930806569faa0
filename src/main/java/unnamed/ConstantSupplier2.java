package unnamed;

import com.google.common.base.Supplier;

/**
 * Supplier that provides a constant value.
 */
public final class ConstantSupplier2 implements Supplier {

  public final com.bitmovin.player.core.Z.b source;

  /** Create a new instance that provides {@code source}. */
  public ConstantSupplier2(com.bitmovin.player.core.Z.b source) {
    this.source = source;
  }

  @Override
  public final Object get() {
    // Returns the same reference on every call, including null if constructed with null.
    return source;
  }
}
