/*
 * Turns an ApiEntity into a VastMacro that carries the entity's name and items; the public
 * toVastMacro forwards to the private builder.
 */
package com.bitmovin.player.core.vastmacro;

import com.bitmovin.player.api.advertising.vast.macro.VastMacro;

import unnamed.ApiEntity;

public abstract class VastMacroFactory {
    public static final VastMacro toVastMacro(ApiEntity entity) {
        return createVastMacro(entity);
    }

    private static final VastMacro createVastMacro(ApiEntity apiEntity) {
        return new VastMacro(apiEntity.name, apiEntity.items);
    }
}
