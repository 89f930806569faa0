package unnamed;

import java.util.ArrayList;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * Content that can be resolved through key paths and given value callbacks.
 */
public interface KeyPathElementContent {
  void addValueCallback(LottieValueCallback callback, Object property);
  /**
   * Implementations append matches to accumulator rather than returning them.
   */
  void resolveKeyPath(KeyPath keyPath, int depth, ArrayList<KeyPath> accumulator, KeyPath currentPartialKeyPath);
}
