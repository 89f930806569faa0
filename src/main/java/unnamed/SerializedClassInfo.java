/*
 * Caches one mapping per database name and entity class, under keys such as
 * "app.db#com.example.Item". Each mapping holds the table name, primary key and field bindings
 * derived by ColumnMapper. Both static methods synchronize on the class while they read or change
 * the shared map.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class SerializedClassInfo {
   public static final HashMap<String, SerializedClassInfo> instances = new HashMap<String, SerializedClassInfo>();
   public final String className;
   public final PrimitiveFieldAdapter typeInfo;
   public boolean resolved;
   public final HashMap<String, ColumnBinding> propertiesByName;
   public final HashMap<String, MutableColumnBinding> mutatorsByName;
   public final DatabaseHelper mapper;

   public SerializedClassInfo(DatabaseHelper mapper, Class<?> type) {
      this.mapper = mapper;
      this.className = ColumnMapper.getTableName(type);
      this.typeInfo = ColumnMapper.findPrimaryKey(type);
      this.propertiesByName = ColumnMapper.getFieldMap(type);
      this.mutatorsByName = new HashMap<String, MutableColumnBinding>();
      // Each binding is pointed back at this mapping. Bindings that are MutableColumnBinding are
      // also indexed by column name.
      for (ColumnBinding binding : this.propertiesByName.values()) {
         binding.adapter = this;
         if (binding instanceof MutableColumnBinding) {
            this.mutatorsByName.put(binding.columnName, (MutableColumnBinding)binding);
         }
      }
   }

   /**
    * Builds the mapping only on the first request for a given key and returns the cached object
    * after that.
    */
   public static synchronized SerializedClassInfo getOrCreate(DatabaseHelper mapper, Class<?> type) {
      String key = new StringBuilder(mapper.daoConfig.dbName).append("#").append(type.getName()).toString();
      HashMap<String, SerializedClassInfo> cache = instances;
      SerializedClassInfo info = cache.get(key);
      if (info == null) {
         info = new SerializedClassInfo(mapper, type);
         cache.put(key, info);
      }

      return info;
   }

   /**
    * Removes at most one entry whose table name matches. The scan stops at a match whose key
    * begins with this mapper's database name. Otherwise the last match seen is removed, and
    * nothing is removed when there is no match.
    */
   public static synchronized void evictByClassName(DatabaseHelper mapper, String className) {
      HashMap<String, SerializedClassInfo> cache = instances;
      if (cache.size() > 0) {
         String key = null;
         for (Map.Entry<String, SerializedClassInfo> entry : cache.entrySet()) {
            SerializedClassInfo value = entry.getValue();
            if (value == null || !value.className.equals(className)) {
               continue;
            }

            key = entry.getKey();
            // prefer the entry cached for this database
            if (key.startsWith(new StringBuilder(mapper.daoConfig.dbName).append("#").toString())) {
               break;
            }
         }

         if (!TextUtils.isEmpty(key)) {
            instances.remove(key);
         }
      }
   }
}
