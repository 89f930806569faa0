package unnamed

import kotlinx.serialization.SerializationException
import java.util.concurrent.ConcurrentHashMap

/** Looks up element indices by name, falling back to a name map cached per descriptor. */
object ElementIndexLookup {
  /** Cache key of the map from element names to element indices, kept per descriptor in the config's schema cache. */
  @JvmField
  val ELEMENT_INDEX_CACHE_KEY = DescriptorSchemaCache.CacheKey<Map<String, Int>>()

  /**
   * Returns the index of the element with the given [name], or -3 if there is no such element.
   * When the descriptor does not know the name and the config allows it, the cached name map is consulted.
   */
  @JvmStatic
  fun getElementIndex(descriptor: ElementDescriptor, config: JsonSerializationConfig, name: String): Int {
    validateKind(config, descriptor)
    val index = descriptor.getElementIndex(name)
    // -3 marks an unknown element name
    if (index != -3 || !config.settings.lookUpCachedNames) return index
    val schemaCache = config.schemaCache
    val buildIndexMap = IndexMapBuilder(0, descriptor, config)
    // The schema cache map must be a ConcurrentHashMap, or this cast fails.
    val cache = schemaCache.map as ConcurrentHashMap<Any, Any>
    var map: Any? = (cache[descriptor] as Map<Any, Any>?)?.get(ELEMENT_INDEX_CACHE_KEY)
    // The name map is built on the first miss for a descriptor and reused after that.
    if (map == null) {
      map = buildIndexMap.invoke()
      var entries = cache[descriptor]
      if (entries == null) {
        entries = ConcurrentHashMap<Any, Any>(2)
        cache[descriptor] = entries
      }
      (entries as MutableMap<Any, Any?>)[ELEMENT_INDEX_CACHE_KEY] = map
    }
    // A name that is absent from the built map still yields -3.
    return (map as Map<String, Int>)[name] ?: -3
  }

  /**
   * Returns index of the element with a given [name]
   * or throws [SerializationException] if there is no such element.
   */
  @JvmStatic
  fun getElementIndexOrThrow(
    descriptor: ElementDescriptor,
    config: JsonSerializationConfig,
    name: String,
    arg: String,
  ): Int {
    val index = getElementIndex(descriptor, config, name)
    if (index == -3) {
      // arg follows the closing quote directly, so it must carry its own separator or be empty.
      throw SerializationException("${descriptor.serialName} does not contain element with name '$name'$arg")
    }
    return index
  }

  /** Compares the descriptor's kind with [ElementKind.Structured]; the result is not used. */
  @JvmStatic
  fun validateKind(config: JsonSerializationConfig, descriptor: ElementDescriptor) {
    descriptor.kind == ElementKind.Structured
  }
}
