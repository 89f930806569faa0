/*
 * Base deserializer whose deserialize entry point forwards to deserializeField with a null key and
 * index 0, leaving all field-level decoding to subclasses.
 */
package unnamed;

import java.lang.reflect.Type;

public abstract class AbstractDecoder
    implements Deserializer {
  @Override
  public <T> T deserialize(ParseContext ctxt, Type type, Object value) {
    return deserializeField(ctxt, type, value, /*key=*/null, /*index=*/0);
  }

  public abstract <T> T deserializeField(
      ParseContext ctxt, Type type, Object value, String key, int index);
}
