package unnamed;

import androidx.compose.runtime.ProvidedValue;

/**
 * T is not used by provideValue, which always returns ProvidedValue.
 */
public interface ValueProvider<T> {

    /**
     * Method to receive the result from the provider.
     */
    ProvidedValue provideValue();
}
