package com.bitmovin.player.core.R;

import androidx.media3.exoplayer.dash.BaseUrlExclusionList;
import androidx.media3.exoplayer.dash.manifest.BaseUrl;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Chooses a base URL through the exclusion list and falls back to the first of the full
 * list when none is chosen.
 */
public final class BaseUrlSelector implements BaseUrlResolver {
    private final BaseUrlExclusionList baseUrlExclusionList;

    public BaseUrlSelector(BaseUrlExclusionList baseUrlExclusionList) {
        this.baseUrlExclusionList = baseUrlExclusionList;
    }

    @Override
    public String resolve(List baseUrls) {
        BaseUrl selected = this.baseUrlExclusionList.selectBaseUrl(baseUrls);
        if (selected == null) {
            selected = (BaseUrl) CollectionsKt.first(baseUrls);
        }
        return selected.url;
    }
}
