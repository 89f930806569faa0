/*
 * A DRM scheme defined by a UUID, an event listener and a set of allowed config strings. Its
 * Builder passes the values collected by the base builder to the constructor.
 */
package unnamed

import java.util.UUID

public class UuidSchemeDrm(
    uuid: UUID,
    eventListener: EventListener2,
    allowedConfigs: Set<String>
) : DrmSchemeBase(uuid, eventListener, allowedConfigs) {

    public class Builder(type: Class<*>) : DrmSchemeBase.Builder<Builder, UuidSchemeDrm>(type) {
        override fun build(): UuidSchemeDrm {
            return UuidSchemeDrm(
                uuid,
                eventListener,
                allowedConfigs
            )
        }
    }
}
