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

class OfflineContentCallback : OfflineContentManagerListener {
  /**
   * Each method casts this to the type it needs, so the constructor used decides which callbacks
   * work; a mismatch throws ClassCastException.
   */
  val player: Any?

  constructor(player: MyBitmovinPlayer) {
    this.player = player
  }

  constructor(player: HolderState) {
    this.player = player
  }

  override fun onCompleted(config: SourceConfig, options: OfflineContentOptions) {
  }

  override fun onDrmLicenseUpdated(config: SourceConfig) {
    // Requires construction with MyBitmovinPlayer.
    val bitmovinPlayer = (this.player as MyBitmovinPlayer).i
    bitmovinPlayer.load(config)
  }

  override fun onError(config: SourceConfig, event: ErrorEvent) {
    // Errors are only logged; playback state is not touched.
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
    // When H is false, the background sync below is skipped too.
    if (!BaseApplication.hasMicroDrama) {
      return
    }
    val historys = su3.a(IntegerResolver.c)
    if (!historys.isEmpty()) {
      // Only entries flagged as online-synced are uploaded
      val list = ArrayList<HistorySyncInfo>()
      for (t in historys.values) {
        if (t.isOnlineSynced) {
          list.add(t)
        }
      }
      val arrayList = ArrayList<HistorySyncBean>(cm1.m(list, 10))
      for (historySyncInfo in list) {
        arrayList.add(
          HistorySyncBean(
            Objects.requireNonNull<String>(historySyncInfo.productId),
            historySyncInfo.lastRecordTimestamp
          )
        )
      }
      if (!arrayList.isEmpty()) {
        val key = StringKeyedCache.b("universal_login")
        val holder = this.player as HolderState
        if (NetworkRequestHelper.b(
            HistorySyncContinuation(holder, key, arrayList, null),
            key
          ) is ApiResult.Success
        ) {
          // Local history is updated only after a successful upload.
          IntegerResolver.b.updateData(HistoryUpdateTransform(2, null))
        }
      }
    }
    // Runs whether or not there was history to upload or the upload succeeded.
    runBackgroundSync()
  }

  suspend fun runBackgroundSync() {
    val player = player as HolderState?
    et2.a(5000L)
    ContinueWatchRepository(player).a(StringKeyedCache.b("md_background"))
    et2.a(25000L)
    ContinueWatchRepository(player).a(StringKeyedCache.b("md_background"))
  }
}
