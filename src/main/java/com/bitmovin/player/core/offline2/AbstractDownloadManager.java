/*
 * Base class for per-content download managers. Each one tracks a single content item's download
 * state and reports it to an OfflineStateListener. The constructor builds the cache-backed data
 * source chain and the DownloadHelper, starts a private handler thread and posts helper
 * preparation onto it. It then wires the download manager, tracker and preparation callbacks back
 * into this object. When preparation succeeds, initialize loads stored tracks and replays the
 * download index through the same path as live updates. State-touching callbacks hold the read
 * lock and do nothing once released, while release takes the write lock.
 */
package com.bitmovin.player.core.offline2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.media3.common.StreamKey;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.media3.exoplayer.scheduler.Requirements;

import com.bitmovin.player.api.deficiency.OfflineErrorCode;
import com.bitmovin.player.api.media.Track;
import com.bitmovin.player.api.media.thumbnail.ThumbnailTrack;
import com.bitmovin.player.api.offline.options.OfflineContentOptions;
import com.bitmovin.player.api.offline.options.OfflineOptionEntry;
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction;
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState;
import com.bitmovin.player.core.mediasource.CacheDataSources;
import com.bitmovin.player.core.datasource.ContextDataSourceFactory;
import com.bitmovin.player.core.datasource.DataSourceFactories;
import com.bitmovin.player.core.datasource.UpstreamDataSourceFactory;
import com.bitmovin.player.core.offline.OfflineDownloadManager;
import com.bitmovin.player.core.offline.PauseResumeListener;
import com.bitmovin.player.core.offlinecontent.DownloadMetadataEncoder;
import com.bitmovin.player.core.offlinecontent.OfflineConstants;
import com.bitmovin.player.core.offlinecontent.OfflineContentHelper;
import com.bitmovin.player.core.offlineentry.DownloadTrackInfo;
import com.bitmovin.player.core.offlineentry.ThumbnailTrackState;
import com.bitmovin.player.core.playback.MimeType;
import com.bitmovin.player.core.playback.UriUtils2;
import com.bitmovin.player.core.trackstorage.DownloadStorage;
import com.bitmovin.player.core.trackstorage.DownloadStorageFactory;
import com.bitmovin.player.core.trackstorage.DownloadTrack;
import com.bitmovin.player.core.trackstorage.SuccessfulDownloadTrack;
import com.bitmovin.player.core.warning.SourceWarningListener;
import com.bitmovin.player.offline.OfflineContent;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.ClosableResource;
import unnamed.Closeables;
import unnamed.Download;
import unnamed.DownloadIndexHelper;
import unnamed.DownloadManager2;
import unnamed.EmptyList;
import unnamed.ListUtils;
import unnamed.Logger4;
import unnamed.MimeTypeHelper;
import unnamed.UpdateRunnable;

public abstract class AbstractDownloadManager implements OfflineContentManager2 {
    private final androidx.media3.datasource.c.a cacheKeyFactory;
    private final UpstreamDataSourceFactory dataSourceFactory;
    private final androidx.media3.datasource.a.a_2 upstreamFactory;
    private final androidx.media3.datasource.cache.a.a_2 cacheDataSourceFactory;
    private final Uri sourceUri;
    private final DownloadHelper downloadHelper;
    private final DownloadStorage storage;
    /**
     * Callbacks take the read lock, so several can run at once, while release takes the write lock
     * and waits until none of them is running.
     */
    private final ReentrantReadWriteLock stateLock;
    private final OfflineDownloadManager downloadManager;
    private final TrackStateManager tracker;
    /**
     * Dedicated thread whose looper backs handler; preparation and progress checks are posted here
     * instead of running on the caller's thread.
     */
    private final HandlerThread trackStateThread;
    private final PauseResumeListener stateListener;
    private final DownloadManager2.DownloadManagerListener downloadListener;
    private final Function1 progressCallback;
    private final DownloadHelper.Callback prepareCallback;
    private final OfflineContent offlineContent;
    private final String contentId;
    private final Handler handler;
    /**
     * Null until setListener is called and set back to null by release; every notify method checks
     * it, so notifications with no listener are dropped.
     */
    private OfflineStateListener listener;
    /**
     * prepared and hasError flip together: successful initialization sets prepared and clears
     * hasError, and a preparation error does the reverse.
     */
    private boolean prepared;
    private boolean hasError;
    private boolean released;
    /**
     * Remembers the last pause or resume seen, so the listener only hears transitions.
     */
    private boolean paused;

    /**
     * Single state value held by this manager; createTrackState reports it for the thumbnail
     * track, and applyDownloadState, updateState and resetStateChanged change it.
     */
    protected OfflineOptionEntryState state;

    public AbstractDownloadManager(OfflineContent offlineContent, String userAgent, Context context, String contentId, SourceWarningListener warningListener) {
        this.offlineContent = offlineContent;
        this.contentId = contentId;
        this.cacheKeyFactory = DataSourceFactories.createDefaultFactory(userAgent);
        this.dataSourceFactory = new UpstreamDataSourceFactory(null, warningListener, this.cacheKeyFactory);
        this.upstreamFactory = new ContextDataSourceFactory(context, null, this.dataSourceFactory);
        // The cache layer wraps the context and upstream chain built just above, using the cache
        // that DownloadCacheProvider returns for the content's cache directory.
        this.cacheDataSourceFactory = CacheDataSources.createCacheFactory(this.upstreamFactory, DownloadCacheProvider.INSTANCE.getOrCreateCache(OfflineContentHelper.getCacheDirectory(offlineContent), context), offlineContent.getResourceIdentifierCallback$player_core_release(), false);
        this.sourceUri = UriUtils2.parse(offlineContent.getSourceConfig().getUrl());
        // createDownloadHelper is given the cache-backed factory, so preparation reads go through
        // the cache; it runs during this constructor, before setup.
        this.downloadHelper = createDownloadHelper(this.cacheDataSourceFactory, context);
        this.storage = DownloadStorageFactory.create(OfflineContentHelper.getStorageDirectory(offlineContent));
        this.stateLock = new ReentrantReadWriteLock();
        this.state = OfflineOptionEntryState.NotDownloaded;
        this.downloadManager = DownloadManagerFactory.INSTANCE.create(offlineContent, context, userAgent, warningListener);
        this.tracker = DownloadStatusMapper.createTracker(this.downloadManager, 1000L);
        this.trackStateThread = new HandlerThread("trackStateIOHandler");
        // Mirrors pause and resume of the shared download manager to this manager's listener
        // through pauseTracking and resumeTracking.
        this.stateListener = new PauseResumeListener() {
            @Override
            public void onResumed() {
                AbstractDownloadManager.this.resumeTracking();
            }

            @Override
            public void onPaused() {
                AbstractDownloadManager.this.pauseTracking();
            }
        };
        this.downloadListener = new DownloadManager2.DownloadManagerListener() {
            @Override
            public void onInitialized(DownloadManager2 manager) {
                onInitialized2(AbstractDownloadManager.this);
            }

            @Override
            public void onDownloadChanged(DownloadManager2 manager, Download download, Exception exception) {
                // Code 4 is the code stateFromCode maps to Failed; such downloads take the error
                // path and skip the normal update, and every other code goes to
                // handleDownloadChanged.
                if (download.state == 4) {
                    onDownloadFailed(AbstractDownloadManager.this, download, exception);
                    return;
                }
                onDownloadChanged2(AbstractDownloadManager.this, download);
            }

            @Override
            public void onDownloadRemoved(DownloadManager2 manager, Download download) {
                onDownloadRemoved2(AbstractDownloadManager.this, download);
            }

            // The remaining notifications are not used by this class.
            @Override
            public void onDownloadsPausedChanged(DownloadManager2 manager, boolean downloadsPaused) {
            }

            @Override
            public void onIdle(DownloadManager2 manager) {
            }

            @Override
            public void onRequirementsStateChanged(DownloadManager2 manager, Requirements requirements, int notMetRequirements) {
            }

            @Override
            public void onWaitingForRequirementsChanged(DownloadManager2 manager, boolean waitingForRequirements) {
            }
        };
        // Progress arrives as a percentage; reaching 100 also reports completion and clears the
        // tracker.
        this.progressCallback = new Function1<Float, Unit>() {
            @Override
            public Unit invoke(Float f) {
                onProgress(f);
                return Unit.INSTANCE;
            }

            public final void onProgress(float f) {
                AbstractDownloadManager.this.notifyProgress(f);
                // Example: 99.5 only calls onProgress, while 100.0 calls onProgress, then
                // onFinished, then clears the tracker.
                if (f >= 100.0f) {
                    AbstractDownloadManager.this.notifyFinished();
                    AbstractDownloadManager.this.getTracker().clear();
                }
            }
        };
        // Receives the outcome of the preparation posted at the end of the constructor: success
        // runs initialize and failure runs handleError.
        this.prepareCallback = new DownloadHelper.Callback() {
            @Override
            public void onPrepared(DownloadHelper helper) {
                onPrepared2(AbstractDownloadManager.this);
            }

            @Override
            public void onPrepareError(DownloadHelper helper, IOException exception) {
                onPrepareError2(AbstractDownloadManager.this, exception);
            }
        };
        // The thread has to be running before createHandler asks it for its looper.
        this.trackStateThread.start();
        this.handler = OfflineUtils.createHandler(this.trackStateThread);
        // release later removes these same listener objects, so they are held in fields instead of
        // being created inline.
        this.downloadManager.addStateListener(this.stateListener);
        this.downloadManager.addListener(this.downloadListener);
        this.tracker.setProgressCallback(this.progressCallback);
        // Preparation is queued on the track-state thread, so the constructor returns without
        // waiting; the result comes back through prepareCallback.
        this.handler.post(() -> prepareDownloadHelper(this));
        // setup runs last, after the listeners are attached and preparation is queued.
        setup();
    }

    public abstract void setup();

    /**
     * Receives the tracks read from storage during initialize; it is not called when that read
     * throws an IOException.
     */
    public abstract void onTracksReady(DownloadTrack[] tracks);

    public abstract DownloadHelper createDownloadHelper(androidx.media3.datasource.a.a_2 upstream, Context context);

    /**
     * Optional hook, called first in initialize while the read lock is held and only if the
     * manager is not released.
     */
    public void onInitialize() {
    }

    @Override
    public List getDownloadRequests(OfflineContentOptions offlineContentOptions) {
        Track thumbnailTrack = this.offlineContent.getSourceConfig().getThumbnailTrack();
        OfflineOptionEntry thumbnailOption = offlineContentOptions.getThumbnailOption();
        if (thumbnailOption == null || thumbnailTrack == null) {
            return EmptyList.INSTANCE;
        }
        byte[] encode = DownloadMetadataEncoder.encode(this.offlineContent);
        OfflineOptionEntryAction action = thumbnailOption.getAction();
        if (action == null) {
            return EmptyList.INSTANCE;
        }
        if (action != OfflineOptionEntryAction.Download) {
            return EmptyList.INSTANCE;
        }
        // The id is the content key followed by thumb, the same key getDeleteKeys returns, so a
        // delete targets the download created here.
        String id = getPrefixedKey("thumb");
        Uri uri = Uri.parse(thumbnailTrack.getUrl());
        String mimeType = MimeTypeHelper.getMimeTypeString(MimeType.TextMimeType.WebVtt.getMimeType());
        // The request carries no stream keys, and the encoded content metadata goes in as its
        // data.
        return ListUtils.singletonList(new DownloadRequest(id, uri, mimeType, ImmutableList.of(), null, null, encode));
    }

    @Override
    public List getDeleteKeys(OfflineContentOptions offlineContentOptions) {
        ThumbnailTrack thumbnailTrack = this.offlineContent.getSourceConfig().getThumbnailTrack();
        OfflineOptionEntry thumbnailOption = offlineContentOptions.getThumbnailOption();
        if (thumbnailOption == null || thumbnailTrack == null) {
            return EmptyList.INSTANCE;
        }
        OfflineOptionEntryAction action = thumbnailOption.getAction();
        if (action == null) {
            return EmptyList.INSTANCE;
        }
        if (action != OfflineOptionEntryAction.Delete) {
            return EmptyList.INSTANCE;
        }
        return ListUtils.singletonList(getPrefixedKey("thumb"));
    }

    public void stopTracker() {
        this.tracker.flush();
    }

    public final void notifyCanceled() {
        // The listener is read once into a local, so the call uses the same reference that was
        // null-checked even if release clears the field in between.
        OfflineStateListener offlineStateListener = this.listener;
        if (offlineStateListener == null) {
            return;
        }
        offlineStateListener.onCanceled();
    }

    public final void notifyFinished() {
        OfflineStateListener offlineStateListener = this.listener;
        if (offlineStateListener == null) {
            return;
        }
        offlineStateListener.onFinished();
    }

    public final void notifyProgress(float f) {
        OfflineStateListener offlineStateListener = this.listener;
        if (offlineStateListener == null) {
            return;
        }
        offlineStateListener.onProgress(f);
    }

    public final void sendError(OfflineErrorCode offlineErrorCode, String str, Exception exception) {
        OfflineStateListener offlineStateListener = this.listener;
        if (offlineStateListener == null) {
            return;
        }
        offlineStateListener.onError(offlineErrorCode, str, exception);
    }

    @Override
    public void release() {
        Integer readHoldCount;
        ReentrantReadWriteLock reentrantReadWriteLock = this.stateLock;
        ReentrantReadWriteLock.ReadLock readLock = reentrantReadWriteLock.readLock();
        int relockCount = 0;
        // The write lock cannot be taken while this thread still holds read locks, so they are given up and re-taken afterwards.
        if (reentrantReadWriteLock.getWriteHoldCount() == 0) {
            readHoldCount = Integer.valueOf(reentrantReadWriteLock.getReadHoldCount());
        } else {
            // A thread that already owns the write lock can lock it again, so no read holds are
            // given up and none are re-taken later.
            readHoldCount = null;
        }
        if (readHoldCount != null) {
            int holds = readHoldCount.intValue();
            // Example: a thread holding two read locks gives up both, takes the write lock, and in
            // the finally block takes two read locks back before releasing the write lock, so its
            // hold count ends as before.
            for (int unlocked = 0; unlocked < holds; unlocked++) {
                readLock.unlock();
            }
        }
        relockCount = readHoldCount != null ? readHoldCount.intValue() : relockCount;
        ReentrantReadWriteLock.WriteLock writeLock = reentrantReadWriteLock.writeLock();
        // Blocks until no other thread holds the read lock, so any callback in progress finishes
        // before teardown begins.
        writeLock.lock();
        try {
            if (!this.released) {
                this.released = true;
                // The listener is cleared first, so nothing is reported once teardown has started.
                this.listener = null;
                this.downloadManager.removeListener(this.downloadListener);
                this.downloadManager.removeStateListener(this.stateListener);
                TrackStateManager trackStateManager = this.tracker;
                trackStateManager.setProgressCallback(null);
                trackStateManager.clear();
                trackStateManager.release();
                // Removes the preparation and progress checks still queued before the thread is
                // quit.
                this.handler.removeCallbacksAndMessages(null);
                this.trackStateThread.quit();
                return;
            }
        } finally {
            // Re-takes the read holds given up above while still holding the write lock, which
            // ReentrantReadWriteLock allows; relockCount counts down to zero.
            while (true) {
                int remaining = relockCount - 1;
                if (relockCount <= 0) {
                    break;
                }
                readLock.lock();
                relockCount = remaining;
            }
            writeLock.unlock();
        }
    }

    @Override
    public boolean isPrepared() {
        return this.prepared;
    }

    @Override
    public boolean isFailed() {
        return this.hasError;
    }

    public final void resumeTracking() {
        // Only a change from paused to running notifies, so repeated resume events are reported
        // once; pauseTracking works the same way in reverse.
        if (this.paused) {
            this.paused = false;
            OfflineStateListener offlineStateListener = this.listener;
            if (offlineStateListener != null) {
                offlineStateListener.onResumed();
            }
        }
    }

    public final void pauseTracking() {
        if (!this.paused) {
            this.paused = true;
            OfflineStateListener offlineStateListener = this.listener;
            if (offlineStateListener != null) {
                offlineStateListener.onPaused();
            }
        }
    }

    @Override
    public void setListener(OfflineStateListener offlineStateListener) {
        this.listener = offlineStateListener;
    }

    public final String getStreamKeyId(StreamKey streamKey) {
        // Example: a stream key with period 0, group 1 and stream 2 gives the content key followed
        // by 0:1:2.
        return getPrefixedKey(OfflineUtils.getStreamKeyString(streamKey));
    }

    private final String getPrefixedKey(String str) {
        return OfflineUtils.getPrefixedKey(str, this.offlineContent);
    }

    /**
     * Runs when the shared download manager finishes initializing. It schedules a progress check
     * only if preparation has already succeeded, the counterpart of the check in initialize.
     */
    public static final void onInitialized2(AbstractDownloadManager abstractDownloadManager) {
        abstractDownloadManager.scheduleUpdateIfReady();
    }

    public static void runProgressCheck(AbstractDownloadManager abstractDownloadManager) {
        checkProgress(abstractDownloadManager);
    }

    private static final void prepareDownloadHelper(AbstractDownloadManager abstractDownloadManager) {
        // The helper reports back through prepareCallback, which leads to initialize or
        // handleError.
        abstractDownloadManager.downloadHelper.prepare(abstractDownloadManager.prepareCallback);
    }

    private final void scheduleProgressCheck() {
        // Posts an UpdateRunnable for this manager onto the track-state thread; release drops it
        // if it has not run yet.
        this.handler.post(new UpdateRunnable(this, 2));
    }

    private final void initialize() {
        ReentrantReadWriteLock.ReadLock readLock = this.stateLock.readLock();
        readLock.lock();
        try {
            if (!this.released) {
                onInitialize();
                // Tracks are loaded before the download index is replayed, so subclasses have
                // their stored track data before the replayed updates reach onDownloadUpdated.
                loadTracks();
                loadDownloads();
                // Set even when loadTracks reported a storage error, because that error is sent
                // without stopping initialization.
                this.prepared = true;
                this.hasError = false;
                // The progress check is scheduled by whichever finishes last: here if the manager
                // is already initialized, otherwise later through onInitialized2.
                if (this.downloadManager.isInitialized()) {
                    scheduleProgressCheck();
                }
                Unit unit = Unit.INSTANCE;
            }
        } finally {
            readLock.unlock();
        }
    }

    private final void scheduleUpdateIfReady() {
        ReentrantReadWriteLock.ReadLock readLock = this.stateLock.readLock();
        readLock.lock();
        try {
            if (!this.released && isPrepared()) {
                scheduleProgressCheck();
                Unit unit = Unit.INSTANCE;
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Marks the manager failed and not prepared, and forwards the exception's localized message
     * with the General code.
     */
    private final void handleError(Exception exception) {
        ReentrantReadWriteLock.ReadLock readLock = this.stateLock.readLock();
        readLock.lock();
        try {
            if (!this.released) {
                this.prepared = false;
                this.hasError = true;
                sendError(OfflineErrorCode.General, exception.getLocalizedMessage(), exception);
                Unit unit = Unit.INSTANCE;
            }
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Like the wrappers around it: take the read lock, skip if released, then delegate to the
     * overridable handler, so subclasses get no event once release has finished.
     */
    private final void handleDownloadChanged(Download download) {
        ReentrantReadWriteLock.ReadLock readLock = this.stateLock.readLock();
        readLock.lock();
        try {
            if (!this.released) {
                onDownloadUpdated(download);
                Unit unit = Unit.INSTANCE;
            }
        } finally {
            readLock.unlock();
        }
    }

    private final void handleDownloadErrorLocked(Download download, Exception exception) {
        ReentrantReadWriteLock.ReadLock readLock = this.stateLock.readLock();
        readLock.lock();
        try {
            if (!this.released) {
                handleDownloadFailure(download, exception);
                Unit unit = Unit.INSTANCE;
            }
        } finally {
            readLock.unlock();
        }
    }

    private final void handleDownloadRemoved(Download download) {
        ReentrantReadWriteLock.ReadLock readLock = this.stateLock.readLock();
        readLock.lock();
        try {
            if (!this.released) {
                removeDownload(download);
                Unit unit = Unit.INSTANCE;
            }
        } finally {
            readLock.unlock();
        }
    }

    private final void loadTracks() {
        try {
            // The storage gets a copy, so any change it makes to the array leaves
            // OfflineConstants.trackOptions untouched.
            DownloadTrack[] load = this.storage.load(Arrays.copyOf(OfflineConstants.trackOptions, OfflineConstants.trackOptions.length));
            onTracksReady(load);
        } catch (IOException exception) {
            // Mask 4 nulls only the exception, so the error carries the storage directory path as
            // its message.
            sendError$default(this, OfflineErrorCode.FileAccessDenied, this.storage.getDirectory().getAbsolutePath(), null, 4, null);
        }
    }

    private final void loadDownloads() {
        try {
            // Each stored download is replayed through downloadListener with a null exception and
            // so takes the same failed-or-changed branch as a live update.
            ClosableResource downloads = this.downloadManager.getDownloadIndex().getDownloads();
            try {
                DownloadIndexHelper.RowCursor rows = (DownloadIndexHelper.RowCursor) downloads;
                // moveToPosition(0) is false for an empty index, so nothing is replayed; the loop
                // ends when moving past the last row fails.
                if (rows.cursor.moveToPosition(0)) {
                    Cursor cursor;
                    do {
                        Download download = DownloadIndexHelper.getDownloadForCurrentRow(rows.cursor);
                        this.downloadListener.onDownloadChanged(this.downloadManager, download, null);
                        cursor = rows.cursor;
                    } while (cursor.moveToPosition(cursor.getPosition() + 1));
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                // On a failure the cursor is closed through Closeables.closeFinally before the
                // throwable is rethrown; on success it is closed directly below.
                Closeables.closeFinally(downloads, th);
                throw th;
            }
            ((DownloadIndexHelper.RowCursor) downloads).close();
        } catch (IOException e) {
            // An IOException while reading the index is only printed, and initialization still
            // completes.
            e.printStackTrace();
        }
    }

    public void onDownloadUpdated(Download download) {
        // Codes 0, 2 and 5, which stateFromCode maps to Suspended, Downloading and Deleting,
        // register the request id with the tracker; other codes add nothing.
        if (download.state == 0 || download.state == 2 || download.state == 5) {
            this.tracker.addKey(download.request.id);
        }
        // The tracker is started if it reports that it is tracking, otherwise it is stopped and
        // flushed.
        if (this.tracker.isTracking()) {
            this.tracker.startTracking();
            return;
        }
        this.tracker.stopTracking();
        this.tracker.flush();
    }

    public void handleDownloadFailure(Download download, Exception exception) {
        // Failure reason 1001 becomes InsufficientStorage with no message or exception (mask 6).
        // Any other reason becomes DownloadFailed with the exception's message, which is null for
        // replayed downloads.
        if (download.failureReason == 1001) {
            sendError$default(this, OfflineErrorCode.InsufficientStorage, null, null, 6, null);
        } else {
            sendError(OfflineErrorCode.DownloadFailed, exception != null ? exception.getMessage() : null, exception);
        }
    }

    public void removeDownload(Download download) {
        TrackStateManager trackStateManager = this.tracker;
        String id = download.request.id;
        // The removed request id is dropped from the tracker, which is stopped once isTracking
        // reports false.
        trackStateManager.removeKey(id);
        if (!this.tracker.isTracking()) {
            this.tracker.stopTracking();
        }
    }

    public final Uri getSourceUri() {
        return this.sourceUri;
    }

    public final TrackStateManager getTracker() {
        return this.tracker;
    }

    public final OfflineContent getOfflineContent() {
        return this.offlineContent;
    }

    public final DownloadHelper getDownloadHelper() {
        return this.downloadHelper;
    }

    public final String getContentId() {
        return this.contentId;
    }

    public final DownloadTrackInfo createTrackState() {
        Track thumbnailTrack = this.offlineContent.getSourceConfig().getThumbnailTrack();
        // Returns null when the source has no thumbnail track; otherwise pairs the thumbnail's id
        // with the current state.
        if (thumbnailTrack != null) {
            return new ThumbnailTrackState(thumbnailTrack.getId(), null, this.state, 2, null);
        }
        return null;
    }

    public final boolean applyDownloadState(DownloadTrack downloadTrack) {
        // Only a track whose download info is a SuccessfulDownloadTrack updates state from its
        // stored status code; the return value tells whether it was applied.
        if (!(downloadTrack.getDownloadInfo() instanceof SuccessfulDownloadTrack)) {
            return false;
        }
        this.state = OfflineUtils.stateFromCode(downloadTrack.getStatus());
        return true;
    }

    public final boolean updateState(Download download) {
        // Example: Failed with code 0 stays Failed, while Downloading with code 0 becomes
        // Suspended; returns true only when the state actually changed.
        OfflineOptionEntryState resolveState = OfflineUtils.resolveState(this.state, download.state);
        boolean changed = this.state != resolveState;
        this.state = resolveState;
        return changed;
    }

    public final boolean resetStateChanged() {
        OfflineOptionEntryState newState = OfflineOptionEntryState.NotDownloaded;
        // Returns false when the state was already NotDownloaded.
        boolean changed = this.state != newState;
        this.state = newState;
        return changed;
    }

    // Applies the default arguments for the parameters marked in the mask.
    public static void sendError$default(AbstractDownloadManager abstractDownloadManager, OfflineErrorCode offlineErrorCode, String str, Exception exception, int mask, Object obj) {
        // obj is non-null only for a super call. Mask bit 2 nulls the message and bit 4 nulls the
        // exception, so mask 6 sends both as null.
        if (obj == null) {
            abstractDownloadManager.sendError(offlineErrorCode, (mask & 2) != 0 ? null : str, (mask & 4) != 0 ? null : exception);
            return;
        }
        Logger4.unsupported("Super calls with default arguments not supported in this target, function: sendError");
    }

    private static final void checkProgress(AbstractDownloadManager abstractDownloadManager) {
        // Any progress above zero flushes the tracker; at exactly zero nothing happens.
        if (abstractDownloadManager.tracker.getProgress() > 0.0d) {
            abstractDownloadManager.stopTracker();
        }
    }

    public static final void onDownloadChanged2(AbstractDownloadManager abstractDownloadManager, Download download) {
        abstractDownloadManager.handleDownloadChanged(download);
    }

    public static final void onDownloadRemoved2(AbstractDownloadManager abstractDownloadManager, Download download) {
        abstractDownloadManager.handleDownloadRemoved(download);
    }

    public static final void onDownloadFailed(AbstractDownloadManager abstractDownloadManager, Download download, Exception exception) {
        abstractDownloadManager.handleDownloadErrorLocked(download, exception);
    }

    public static final void onPrepared2(AbstractDownloadManager abstractDownloadManager) {
        abstractDownloadManager.initialize();
    }

    public static final void onPrepareError2(AbstractDownloadManager abstractDownloadManager, Exception exception) {
        abstractDownloadManager.handleError(exception);
    }
}
