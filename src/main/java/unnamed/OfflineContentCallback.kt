/*
 * Listens for offline-content events of a Bitmovin player and also uploads watch history. The
 * constructor used decides what player holds. onDrmLicenseUpdated needs a MyBitmovinPlayer, while
 * syncHistoryToServer and runBackgroundSync need a NetworkApiRepository; otherwise the cast throws
 * ClassCastException. syncHistoryToServer uploads flagged history entries, clears their flag after
 * a successful upload, then calls runBackgroundSync.
 */
package unnamed

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.source.SourceConfig
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dratatix.tv.lib.domain.micro_drama.HistorySyncBean
import com.dratatix.tv.lib.player.MyBitmovinPlayer
import com.gallelio.datastore.HistorySyncInfo
import java.util.Objects
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

class OfflineContentCallback : OfflineContentManagerListener {
  /**
   * Typed Any? because it holds whichever object the constructor received, and the methods cast it
   * back.
   */
  val player: Any?

  constructor(player: MyBitmovinPlayer) {
    this.player = player
  }

  constructor(player: NetworkApiRepository) {
    this.player = player
  }

  override fun onCompleted(config: SourceConfig, options: OfflineContentOptions) {
  }

  /**
   * Reloads the source config into the wrapped player once the listener reports an updated DRM
   * license.
   */
  override fun onDrmLicenseUpdated(config: SourceConfig) {
    val bitmovinPlayer = (this.player as MyBitmovinPlayer).player
    bitmovinPlayer.load(config)
  }

  override fun onError(config: SourceConfig, event: ErrorEvent) {
    FirebaseCrashlytics.getInstance().log("MyBitmovinPlayer OfflineContent--OnError= ${event.message}")
  }

  override fun onOptionsAvailable(config: SourceConfig, options: OfflineContentOptions) {
  }

  override fun onProgress(config: SourceConfig, progress: Float) {
  }

  override fun onResumed(config: SourceConfig) {
  }

  override fun onSuspended(config: SourceConfig) {
  }

  suspend fun syncHistoryToServer() {
    // When hasMicroDrama is false, the background sync below is skipped too.
    if (!BaseApplication.hasMicroDrama) {
      return
    }
    // A snapshot of the stored map, which the later update compares against.
    val historys = ProgressStore.dataStore.data.first().historySyncMapMap
    if (!historys.isEmpty()) {
      // Only entries flagged as online-synced are uploaded
      val pending = ArrayList<HistorySyncInfo>()
      for (info in historys.values) {
        if (info.isOnlineSynced) {
          pending.add(info)
        }
      }
      // requireNonNull throws NullPointerException for an entry without a productId, ending the
      // sync.
      val beans = ArrayList<HistorySyncBean>(pending.size)
      for (historySyncInfo in pending) {
        beans.add(
          HistorySyncBean(
            Objects.requireNonNull<String>(historySyncInfo.productId),
            historySyncInfo.lastRecordTimestamp
          )
        )
      }
      if (!beans.isEmpty()) {
        val key = StringKeyedCache.store("universal_login")
        val holder = this.player as NetworkApiRepository
        // Only a ResultState.Success clears flags; any other result leaves the entries pending for
        // the next call.
        if (NetworkRequestHelper.executeWithErrorHandling(
            { historySync(holder, key, beans) },
            key
          ) is ResultState.Success
        ) {
          // Local history is updated only after a successful upload: the uploaded entries are
          // no longer waiting for it.
          ProgressStore.dataStore.updateData { saved ->
            val builder = saved.toBuilder()
            for ((seriesId, info) in saved.historySyncMapMap) {
              // An entry is cleared only if it still equals the snapshot, so one changed during
              // the upload stays flagged.
              if (info.isOnlineSynced && historys[seriesId] == info) {
                builder.putHistorySyncMap(seriesId, HistorySyncInfo.newBuilder(info).setIsOnlineSynced(false).build())
              }
            }
            builder.build()
          }
        }
      }
    }
    // Reached whether or not anything was uploaded.
    runBackgroundSync()
  }

  suspend fun runBackgroundSync() {
    val player = player as NetworkApiRepository
    // Invokes a new ContinueWatchRepository with the md_background key twice, at about 5 s and 30
    // s. Cancellation during either delay stops the rest.
    delay(5000L)
    ContinueWatchRepository(player)(StringKeyedCache.store("md_background"))
    delay(25000L)
    ContinueWatchRepository(player)(StringKeyedCache.store("md_background"))
  }
}
