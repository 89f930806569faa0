/*
 * Download index helper whose tableName, once the base constructor has run, is replaced by its
 * quoted form from DatabaseUtils.sqlEscapeString.
 */
package com.bitmovin.player.core.offline;

import android.database.DatabaseUtils;

import androidx.media3.database.DatabaseProvider;
import unnamed.DownloadIndexHelper;

public final class EscapedTableDefinition extends DownloadIndexHelper {
    public EscapedTableDefinition(DatabaseProvider provider, String tableName) {
        super(provider, tableName);
        provider.getClass();
        tableName.getClass();
        this.tableName = DatabaseUtils.sqlEscapeString(tableName);
    }
}
