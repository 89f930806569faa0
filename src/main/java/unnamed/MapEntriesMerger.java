/*
 * Saves each registry held in the scatter map into the entries map. A non-empty performSave result
 * replaces the key's entry, and an empty result removes the key. The entries map is changed in
 * place and returned, or null is returned when it ends up empty.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class MapEntriesMerger implements Function2 {

  @Override
  public final Object invoke(Object saveableArg, Object registryArg) {
    ValueHolder3 saveable = (ValueHolder3) saveableArg;
    SessionRegistry it = (SessionRegistry) registryArg;
    Map<Object, Map<String, List<Object>>> map = it.entries;
    ScatterMap childMap = it.scatterMap;
    Object[] keys = childMap.keys;
    Object[] values = childMap.values;
    long[] metadata = childMap.controlBytes;
    int last = metadata.length - 2;
    if (last >= 0) {
      int i = 0;
      while (true) {
        long slot = metadata[i];
        if ((~slot << 7 & slot & -9187201950435737472L) != -9187201950435737472L) {
          // Every group holds 8 slots except the last: there i equals last, and this expression
          // gives 7.
          int m = 8 - (~(i - last) >>> 31);
          for (int j = 0; j < m; j++) {
            // Only slots whose control byte is under 128 are read as entries; shifting by 8 moves
            // on to the next slot's byte.
            if ((255 & slot) < 128) {
              int index = (i << 3) + j;
              Object key = keys[index];
              StateRegistry value = (StateRegistry) values[index];
              Map<String, List<Object>> performSave = value.performSave();
              if (performSave.isEmpty()) map.remove(key);
              else map.put(key, performSave);
            }
            slot >>= 8;
          }
          if (m != 8) break;
        }
        if (i == last) break;
        i++;
      }
    }
    return map.isEmpty() ? null : map;
  }
}
