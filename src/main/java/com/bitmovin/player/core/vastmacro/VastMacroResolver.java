/*
 * Resolves values for a set of ApiEntity macros through the value provider held by
 * InternalMacroConfig. The endpoint selects a VastMacroScope, and one VastMacroContext carries
 * that scope for every entity. Each entity becomes an ApiEntity.Entry whose values come from the
 * provider, or from the entity's own items when there is no provider or it returns null.
 */
package com.bitmovin.player.core.vastmacro;

import com.bitmovin.player.api.advertising.vast.macro.VastMacroContext;
import com.bitmovin.player.api.advertising.vast.macro.VastMacroScope;
import com.bitmovin.player.api.advertising.vast.macro.VastMacroValueProvider;
import com.bitmovin.player.core.ads2.InternalMacroConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import unnamed.ApiEntity;
import unnamed.MacroEndpoint;
import unnamed.CollectionUtil;
import unnamed.MacroSource;
import unnamed.NetworkUtils2;

public final class VastMacroResolver implements MacroSource {
    private final InternalMacroConfig valueProviderSource;

    public VastMacroResolver(InternalMacroConfig internalMacroConfig) {
        this.valueProviderSource = internalMacroConfig;
    }

    @Override
    public Set getMacros(Set set, MacroEndpoint endpoint) {
        VastMacroScope scope;
        // Only TrackingPixel and VastRequestUrl are mapped, and VastRequestUrl maps to the
        // RequestUri scope. Any other endpoint goes to NetworkUtils2.unexpectedBranch, and null is
        // returned only if that call returns.
        switch (endpoint) {
            case TrackingPixel:
                scope = VastMacroScope.TrackingPixel;
                break;
            case VastRequestUrl:
                scope = VastMacroScope.RequestUri;
                break;
            default:
                NetworkUtils2.unexpectedBranch();
                return null;
        }
        VastMacroContext vastMacroContext = new VastMacroContext(scope);
        Iterable<ApiEntity> iterable = set;
        Collection arrayList = new ArrayList(CollectionUtil.sizeOrDefault(iterable, 10));
        for (ApiEntity entity : iterable) {
            // The provider is fetched from the config for every entity rather than once per call.
            VastMacroValueProvider macroValueProvider = this.valueProviderSource.getMacroValueProvider();
            List provideMacroValues = macroValueProvider != null ? macroValueProvider.provideMacroValues(VastMacroFactory.toVastMacro(entity), vastMacroContext) : null;
            // without a provider value the default values are kept
            if (provideMacroValues == null) {
                provideMacroValues = entity.items;
            }
            SimpleDateFormat dateFormat = ApiEntity.DATE_FORMAT;
            String name = entity.name;
            List extras = entity.extras;
            // Name and extras carry over unchanged; only the value list can differ. For a macro
            // with two default items where the provider returns a one-element list, the entry
            // holds that single value.
            arrayList.add(new ApiEntity.Entry(name, provideMacroValues, extras));
        }
        // The built list is passed through CollectionsKt.j0, and its result is returned as the
        // Set.
        return CollectionsKt.j0((List) arrayList);
    }
}
