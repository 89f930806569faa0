/*
 * Context extension that lazily provides a DataStore persisted with HistorySyncMapSerializer.
 */
package unnamed

import android.content.Context
import androidx.datastore.dataStore
import com.dratatix.tv.lib.datastore.history_sync.HistorySyncMapSerializer

val Context.historySyncDataStore by dataStore(
    fileName = "md_history_sync_prefs.pb",
    serializer = HistorySyncMapSerializer
)
