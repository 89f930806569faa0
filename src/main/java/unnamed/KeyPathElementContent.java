package unnamed;

import java.util.ArrayList;

/**
 * Content that can be resolved through key paths and given value callbacks.
 */
public interface KeyPathElementContent {
  void addValueCallback(ValueCallback callback, Object property);
  /**
   * Implementations append matches to accumulator rather than returning them.
   */
  void resolveKeyPath(KeyPath keyPath, int depth, ArrayList<KeyPath> accumulator, KeyPath currentPartialKeyPath);
}
