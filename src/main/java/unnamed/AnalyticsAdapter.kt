/*
 * Connects an analytics session to a player. attach builds a state machine, event handler, error
 * handler and data factories around one lazily created session, then subscribes the handler's
 * methods to player and source events. The session holds the shared state: it receives the event
 * handler, the lifecycle callbacks and, when it has a coordinator, a player observer. detach
 * removes the license listener and initializes the session again. setCustomData stores per-source
 * custom data and, when that data changes on an active source that is playing or paused, reports
 * the change through the state machine before returning to the previous state.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.util.Log
import com.bitmovin.analytics.api.AnalyticsConfig
import com.bitmovin.analytics.api.CustomData
import com.bitmovin.analytics.api.SourceMetadata
import com.bitmovin.analytics.data.DeviceInformationProvider
import com.bitmovin.analytics.data.EventDataFactory
import com.bitmovin.analytics.features.errordetails.OnErrorDetailEventListener
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.base.internal.plugin.ExtensionPoint
import com.bitmovin.player.core.internal.getExtensionPoint

@InternalApi
class AnalyticsAdapter(config: AnalyticsConfig, context: Context) : AnalyticsBase(config, context.applicationContext), PlayerAttachment {
    @JvmField
    val licenseListener: LicenseListener = LicenseListener(config.h)
    @JvmField
    val ssai: SsaiRegistry = SsaiRegistry()
    /**
     * Built on first access through Kotlin's synchronized lazy, so detach, attach or
     * getSessionInternal may be the call that creates it. It gets the constructor's context, not
     * the application context passed to the base class.
     */
    private val session: AnalyticsSession by lazy {
        AnalyticsSession(config, context, licenseKeyProvider = licenseListener.licenseKeyProvider)
    }

    /**
     * Unsubscribes only when the license listener is enabled, mirroring attach. Clearing the
     * emitter leaves it free for the player of a later attach.
     */
    override fun detach() {
        if (licenseListener.enabled) {
            licenseListener.eventEmitter?.off(licenseListener::onPlayerLicenseValidated)
            licenseListener.eventEmitter = null
        }
        // Runs even if attach never ran, which forces the lazy session to be created.
        session.initialize(true)
    }

    override fun attach(player: Player) {
        if (licenseListener.enabled) {
            licenseListener.eventEmitter = player
            player.on(PlayerEvent.LicenseValidated::class, licenseListener::onPlayerLicenseValidated)
        }

        val licenseKeyProvider = licenseListener.licenseKeyProvider
        val collector = PlayerFeatureFactory(session, player, licenseKeyProvider)

        val context = session.context
        val applicationInfo = SystemUtil.getApplicationInfo(context)
        val packageInfo = SystemUtil.getPackageInfo(context)
        // System.getProperty can throw, for example a SecurityException. The failure is logged and
        // the user agent becomes null instead of ending attach.
        val userAgent: String? = try {
            System.getProperty("http.agent")
        } catch (e: Exception) {
            Log.e("SystemInformationPrvd", "Something went wrong while getting system property, e: ", e)
            null
        }
        val systemInformation = SystemInformation(applicationInfo, packageInfo, userAgent)
        val deviceInformationProvider = DeviceInformationProvider(context)
        val playerLicenseProvider = PlayerLicenseProvider(context)
        val playbackQualityProvider = PlaybackQualityProvider(player)
        val mainLooper = context.mainLooper
        // Each attach creates new timers and a new limiter, so no timer state carries over from an
        // earlier player.
        val bufferingTimeoutTimer = ObservableTimer(120000L)
        val qualityChangeResetTimer = ObservableTimer(3600000L)
        val qualityChangeEventLimiter = QualityChangeEventLimiter(qualityChangeResetTimer)
        val videoStartTimeoutTimer = ObservableTimer(60000L)
        val stateMachine = PlayerStateMachine(
            session,
            bufferingTimeoutTimer,
            qualityChangeEventLimiter,
            videoStartTimeoutTimer,
            playbackQualityProvider,
            mainLooper,
        )
        // userIdProvider and metadataProvider come from the base class.
        val eventDataFactory = EventDataFactory(config, userIdProvider, systemInformation, licenseKeyProvider)
        val playbackInfoProvider = PlaybackInfoProvider(player)
        val eventHandler = AnalyticsEventHandler(
            player,
            config,
            stateMachine,
            collector,
            eventDataFactory,
            deviceInformationProvider,
            playerLicenseProvider,
            playbackInfoProvider,
            this.metadataProvider,
            session,
            ssai,
            mainLooper,
        )
        // Called after the event handler is built and before the session's event bus is read and
        // its dispatcher is enabled below.
        session.initialize(true)

        val errorDetailsCallback = session.eventBus.get(OnErrorDetailEventListener::class)
        val playerContext = eventHandler.playerContext
        val playerErrorHandler = ErrorHandler(session, eventHandler, errorDetailsCallback, playerContext)

        // From here on, the error handler is subscribed to the state machine's listeners.
        stateMachine.listeners.subscribe(playerErrorHandler)
        session.eventDataDispatcher.enable()
        session.eventHandler = eventHandler

        // Every manipulator from the handler's list is registered, in list order.
        val eventDataManipulators = eventHandler.manipulators.value
        for (manipulator in eventDataManipulators) {
            eventHandler.manipulatorRegistry.registerEventDataManipulator(manipulator)
        }

        // Features are created here but registered with the feature manager only after the
        // listeners are added and any autoplay startup has run.
        val featureCollection = eventHandler.featureFactory.createFeatures()

        val adapterPlayer = eventHandler.player
        // A throw from getExtensionPoint counts as having no extension point, and the whole plugin
        // step is skipped.
        val extensionPoint: ExtensionPoint? = try {
            adapterPlayer.getExtensionPoint()
        } catch (e: Throwable) {
            null
        }
        if (extensionPoint != null) {
            val removal = runCatching {
                adapterPlayer.getExtensionPoint().removePlugin(AnalyticsPlugin::class)
            }
            // The PlayerPlugin check runs only when removing AnalyticsPlugin succeeded. If a
            // PlayerPlugin is already present, attach returns before it adds listeners, registers
            // features or lifecycle callbacks, or wires the coordinator. The license subscription
            // and session initialization done above stay in place.
            if (removal.isSuccess) {
                if (extensionPoint.getPlugin(PlayerPlugin::class) != null) {
                    ErrorLog.log("Collector already attached to player")
                    return
                }
                extensionPoint.addPlugin(PlayerPlugin())
            }
        }

        if (LogConfig.level == LogLevel.DEBUG) {
            Log.d("BitmovinPlayerAdapter", "Adding Player Listeners")
        }

        // Each subscription binds one event type to the matching method of this attach's event
        // handler.
        adapterPlayer.on(SourceEvent.Loaded::class, eventHandler::onSourceEventSourceLoaded)
        adapterPlayer.on(SourceEvent.Unloaded::class, eventHandler::onSourceEventSourceUnloaded)
        adapterPlayer.on(PlayerEvent.Play::class, eventHandler::onPlayerEventPlay)
        adapterPlayer.on(PlayerEvent.Playing::class, eventHandler::onPlayerEventPlaying)
        adapterPlayer.on(PlayerEvent.Paused::class, eventHandler::onPlayerEventPaused)
        adapterPlayer.on(PlayerEvent.StallEnded::class, eventHandler::onPlayerEventStallEnded)
        adapterPlayer.on(PlayerEvent.Seeked::class, eventHandler::onPlayerEventSeeked)
        adapterPlayer.on(PlayerEvent.Seek::class, eventHandler::onPlayerEventSeek)
        adapterPlayer.on(PlayerEvent.StallStarted::class, eventHandler::onPlayerEventStallStarted)
        adapterPlayer.on(PlayerEvent.PlaybackFinished::class, eventHandler::onPlayerEventPlaybackFinished)
        adapterPlayer.on(
            PlayerEvent.VideoPlaybackQualityChanged::class,
            eventHandler::onPlayerEventVideoPlaybackQualityChanged,
        )
        adapterPlayer.on(
            PlayerEvent.AudioPlaybackQualityChanged::class,
            eventHandler::onPlayerEventAudioPlaybackQualityChanged,
        )
        adapterPlayer.on(PlayerEvent.DroppedVideoFrames::class, eventHandler::onPlayerEventDroppedVideoFrames)
        adapterPlayer.on(SourceEvent.SubtitleChanged::class, eventHandler::onSourceEventSubtitleChanged)
        adapterPlayer.on(SourceEvent.AudioChanged::class, eventHandler::onSourceEventAudioChanged)
        adapterPlayer.on(SourceEvent.DownloadFinished::class, eventHandler::onSourceEventDownloadFinished)
        adapterPlayer.on(PlayerEvent.Destroy::class, eventHandler::onPlayerEventDestroy)
        adapterPlayer.on(PlayerEvent.Error::class, eventHandler::onPlayerErrorEvent)
        adapterPlayer.on(SourceEvent.Error::class, eventHandler::onSourceErrorEvent)
        adapterPlayer.on(PlayerEvent.AdBreakStarted::class, eventHandler::onPlayerEventAdBreakStarted)
        adapterPlayer.on(PlayerEvent.AdBreakFinished::class, eventHandler::onPlayerEventAdBreakFinished)
        adapterPlayer.on(PlayerEvent.TimeChanged::class, eventHandler::onPlayerEventTimeChanged)
        adapterPlayer.on(PlayerEvent.PlaylistTransition::class, eventHandler::onPlayerEventPlaylistTransition)

        val playbackConfig: PlaybackConfig = adapterPlayer.config.playbackConfig
        // With a source already set and autoplay enabled, startup is triggered directly here.
        // Without a source, or with autoplay off, nothing starts at attach.
        if (adapterPlayer.source != null && playbackConfig.isAutoplayEnabled) {
            if (LogConfig.level == LogLevel.DEBUG) {
                Log.d("BitmovinPlayerAdapter", "Detected Autoplay going to startup")
            }
            eventHandler.start()
        }

        this.session.featureManager.registerFeatures(featureCollection)

        // The cast throws if the application context is not an Application. The exception is
        // logged and session.lifecycleCallbacks is left unchanged.
        val lifecycleCallbacks = ActivityLifecycleListener(playerContext)
        try {
            val applicationContext = session.context.applicationContext
            (applicationContext as Application).registerActivityLifecycleCallbacks(lifecycleCallbacks)
            session.lifecycleCallbacks = lifecycleCallbacks
        } catch (e: Exception) {
            Log.e("BitmovinAnalytics", "Something went wrong while registering lifecycle callbacks", e)
        }

        val coordinator = session.coordinator
        // Wiring happens only when the session has a coordinator. Both coordinator fields are set
        // before the observer registers with it.
        if (coordinator != null) {
            val playerObserver = PlayerObserver(adapterPlayer)
            coordinator.eventHandler = eventHandler
            coordinator.playerObserver = playerObserver
            playerObserver.register(coordinator)
        }
    }

    /**
     * Returns the lazily created session and builds it if needed.
     */
    override fun getSessionInternal(): AnalyticsSession {
        return session
    }

    override fun getSsai(): SsaiRegistry = ssai

    override fun setCustomData(source: Source, customData: CustomData) {
        // The incoming data is merged with the default custom data so that it can be compared with
        // currentCustomData, which merges the handler's source custom data with the handler's
        // defaults in the same way.
        val mergedCustomData = LifecycleScope.merge(customData, metadataProvider.getDefaultMetadata().customData)

        val sourceMetadata = session.eventHandler?.getSourceMetadata()
        val defaultSourceMetadata = session.eventHandler?.metadataProvider?.getDefaultMetadata()
        val currentCustomData = LifecycleScope.merge(sourceMetadata?.customData, defaultSourceMetadata?.customData)

        val didNotChange = currentCustomData == mergedCustomData
        val sourceIsLoaded = source.isActive
        // A transition needs the source to be active, the merged data to differ, and an event
        // handler to exist. Without an event handler the new data is only stored.
        if (sourceIsLoaded && !didNotChange) {
            val eventHandler = session.eventHandler
            if (eventHandler != null) {
                val stateMachine = eventHandler.stateMachine
                val position = eventHandler.getPosition()
                val currentState = stateMachine.currentState
                // Pass through the custom data change state so the change is reported, then return to the current state
                if (currentState === PlayerStates.PLAYING || currentState === PlayerStates.PAUSE) {
                    // For example, when paused at position 12, the state machine goes to
                    // CUSTOMDATACHANGE at 12 and then back to PAUSE at 12. In any other state, no
                    // transition is made.
                    stateMachine.transitionState(PlayerStates.CUSTOMDATACHANGE, position)
                    stateMachine.transitionState(currentState, position)
                }
            }
        }

        // The unmerged customData is what gets stored. copy keeps the other fields of existing
        // metadata, while new metadata carries only the custom data.
        val existingSourceMetadata = metadataProvider.getSourceMetadata(source)

        if (existingSourceMetadata == null) {
            metadataProvider.setSourceMetadata(source, SourceMetadata(customData = customData))
        } else {
            metadataProvider.setSourceMetadata(source, existingSourceMetadata.copy(customData = customData))
        }
    }

    /**
     * Replaces the whole metadata, custom data included, without any state transition.
     */
    override fun setSourceMetadata(source: Source, sourceMetadata: SourceMetadata) {
        metadataProvider.setSourceMetadata(source, sourceMetadata)
    }
}
