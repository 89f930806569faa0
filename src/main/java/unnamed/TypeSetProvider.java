package unnamed;

import java.lang.reflect.Type;
import java.util.Set;

/**
 * A Deserializer that can also report a set of Types.
 */
public interface TypeSetProvider extends Deserializer {
  Set<Type> getTypes();
}
