/*
 * Extends JsonSerializationConfig, passing both arguments straight through and adding nothing.
 */
package unnamed

class TreeNodeAdapter(settings: SerializationSettings, valueDecoder: AbstractValueDecoder) : JsonSerializationConfig(settings, valueDecoder)
