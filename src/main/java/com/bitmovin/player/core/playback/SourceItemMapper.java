/*
 * Builds the data source for one media queue item. Options come from the item's SourceConfig
 * through SourceConfigMapper, and the item's id is attached before build.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.support.MediaQueueItem2;

import java.util.List;

import unnamed.DataSourceFactory;

public abstract class SourceItemMapper {
    public static final DataSourceFactory createSourceItem(MediaQueueItem2 mediaQueueItem, List drmConfigs,
            PlayerConfig playerConfig) {

        DataSourceFactory.Builder options = SourceConfigMapper.buildSourceOptions(mediaQueueItem.getConfig(), drmConfigs, playerConfig);
        options.id = mediaQueueItem.getId();
        return options.build();
    }
}
