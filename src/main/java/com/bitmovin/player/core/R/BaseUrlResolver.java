package com.bitmovin.player.core.R;

import java.util.List;

/**
 * Picks the URL to load from a DASH representation's base URLs.
 */
public interface BaseUrlResolver {
    String resolve(List baseUrls);
}
