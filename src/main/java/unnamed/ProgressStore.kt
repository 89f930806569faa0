package unnamed

import androidx.datastore.core.DataStore
import com.gallelio.datastore.HistorySyncMap

/** The saved short-drama watch progress: the history-sync DataStore, by series id. */
object ProgressStore {
    val dataStore: DataStore<HistorySyncMap>
        get() = BaseApplication.instance.historySyncDataStore
}
