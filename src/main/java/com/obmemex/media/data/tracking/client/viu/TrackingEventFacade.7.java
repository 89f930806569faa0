package com.obmemex.media.data.tracking.client.viu;

import android.content.Context;
import android.util.Log;

import com.obmemex.media.data.tracking.TrackerFactory;
import com.obmemex.media.data.tracking.constants.EnumConstant;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.mapping.CustomVariables;
import com.obmemex.media.data.tracking.mapping.Event;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.obmemex.media.data.tracking.tracker.Tracker;

/**
 * Builds one tracking event per call, always with category "Video". Each method picks a tracker,
 * fills the event, pushes it, then records the event type in the shared history. Every step runs
 * inside a catch-all that logs and swallows the exception, so a tracking failure never reaches the
 * caller.
 */
public class TrackingEventFacade {

    /**
     * Used to create a fresh TrackerFactory on every event call. No tracker is reused between
     * calls.
     */
    private Context context;

    public void event_videoChangeResolution(EnumConstant<String> screen) {
        try {

            // The tracker is chosen by the screen's value and the user id held in the global
            // custom variables. A null screen throws here and is caught below, so nothing is sent
            // and no history is recorded.
            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Change Resolution");
            event.setIsInteractive(true);
            // Label format is "series (episode)", e.g. "Series A (Ep 3)". If either global
            // dimension is unset, string concatenation puts the text "null" in its place.
            event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " (" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
            // No numeric value is sent. Among these events, only a completed download sends one.
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            //add video variables
            addVideoPlayerParams(customVariables);

            // The push comes before the history entry. If the push throws, the history entry is
            // skipped.
            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_CHANGE_RESOLUTION);

        } catch (Exception e) {
            // Logs the full stack trace and returns normally. Callers get no signal that the event
            // was lost.
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void event_videoChangeScreenMode(EnumConstant<String> screen) {
    }

    /**
     * @param videoTimeMillisecond video_time in millisecond
     */
    public void event_videoChangeSubtitles(EnumConstant<String> screen, String videoTimeMillisecond) {
        // The video time is stored exactly as passed, as milliseconds in text form. It is not
        // parsed or checked.
        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Change Subtitles");
            event.setIsInteractive(true);
            event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " (" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            //common parameters
            addVideoPlayerParams(customVariables);

            //specific parameters
            customVariables.addDimension(Dimension.VIDEO_TIME, videoTimeMillisecond);

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_CHANGE_SUBTITLES);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * Handling Click Info button on video player.
     */
    public void event_videoClickInfo(EnumConstant<String> screen) {

        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Click info");
            event.setIsInteractive(true);
            event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " (" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            //add video variables
            addVideoPlayerParams(customVariables);

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_CLICK_INFO);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * Handling Click thumbnail, with the grid position and title.
     */
    public void event_videoClickThumbnail(EnumConstant<String> screen) {

        // The three grid dimensions are copied from global state at send time. They must be set
        // globally before this call, or the event carries whatever values were set last.
        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Click Thumbnail");
            event.setIsInteractive(true);
            event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " (" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            //common parameters
            addVideoPlayerParams(customVariables);

            //specific parameters
            customVariables.addDimension(Dimension.GRID_POSITION_IDENTIFIER, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.GRID_POSITION_IDENTIFIER));
            customVariables.addDimension(Dimension.GRID_POSITION, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.GRID_POSITION));
            customVariables.addDimension(Dimension.GRID_TITLE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.GRID_TITLE));

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_CLICK_THUMBNAIL);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void event_videoCompleteWatching(EnumConstant<String> screen) {

        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Complete Watching");
            // Not interactive: this event reports playback reaching the end, not a user action.
            event.setIsInteractive(false);
            event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " (" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            //common parameters
            addVideoPlayerParams(customVariables);

            //specific parameters
            customVariables.addDimension(Dimension.PLAYLIST_ORDER, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.PLAYLIST_ORDER));
            // Playlist order and accumulated page count come from global state, the same way as in
            // the watching event.
            customVariables.addDimension(Dimension.ACCUM_VV_PAGE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.ACCUM_VV_PAGE));

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_COMPLETE_WATCHING);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void event_videoDownload(EnumConstant<String> screen, DownloadBean bean) {

        // The label comes from the bean's fields, not from the global dimensions. A null bean
        // throws and is caught, so nothing is sent.
        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Download");
            event.setIsInteractive(true);
            event.setLabel(bean.video_series_name + " (" + bean.video_product_episode + ")");
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            // Only the bean's download parameters are added here. No video player parameters are
            // included.
            addDownloadParams(customVariables, bean);

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_DOWNLOAD);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * Sent from the video player screen when the player is exited.
     */
    public void event_videoExit(int completionRate, String triggerMethod, String adLoadTime) {

        // The screen is always VIDEO_PLAYER, whichever screen the caller is on. History is
        // recorded under the generic custom event type.
        try {

            Tracker tracker = new TrackerFactory(context).getTracker(Screen.VIDEO_PLAYER.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Video Exit");
            event.setIsInteractive(true);
            event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " (" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            //common parameters
            addVideoPlayerParams(customVariables);

            //specific parameters
            customVariables.addDimension(Dimension.VIDEO_COMPLETION_RATE, String.valueOf(completionRate));
            // The completion rate above is sent as decimal text, e.g. 75 becomes "75". The trigger
            // and ad load time are passed through unchanged.
            customVariables.addDimension(Dimension.TRIGGER, triggerMethod);
            customVariables.addDimension(Dimension.VIDEO_AD_LOAD_TIME, adLoadTime);

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void event_videoLeave(EnumConstant<String> screen, String videoTimeMillisecond) {

    }

    public void event_videoPause(EnumConstant<String> screen) {

    }

    public void event_videoPlayerInit(EnumConstant<String> screen) {

        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Player init");
            // Not interactive: player initialisation is not a user action.
            event.setIsInteractive(false);
            event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " (" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            //add video variables
            addVideoPlayerParams(customVariables);

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_PLAYER_INIT);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * Trigger when user click on related content on video player.
     * @param videoProductEpisode used as the event label
     */
    public void event_videoRelatedContentClick(EnumConstant<String> screen, String videoProductEpisode) {

        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Related content click");
            event.setIsInteractive(true);
            // Prefixing "" turns a null episode into the text "null" rather than leaving the label
            // null.
            event.setLabel("" + videoProductEpisode);
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            //common parameters
            addVideoPlayerParams(customVariables);

            //specific parameters
            customVariables.addDimension(Dimension.GRID_TITLE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.GRID_TITLE));

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_RELATED_CONTENT_CLICK);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void event_videoResume(EnumConstant<String> screen) {
    }

    /**
     * The given action is sent as the event action, labelled with the series name.
     */
    public void event_videoShowEpisodes(EnumConstant<String> screen, String catergoryAction) {

        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            // The action comes from the caller, so one method can report different actions under
            // category "Video".
            event.setAction(catergoryAction);
            event.setIsInteractive(true);
            // The label is the series name only, without the episode in brackets.
            event.setLabel("" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME));
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            //common parameters
            addVideoPlayerParams(customVariables);

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_SHOW_EPISODES);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void event_videoStop(EnumConstant<String> screen, String videoTimeMillisecond) {

        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Stop");
            event.setIsInteractive(true);
            event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " (" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            //common parameters
            addVideoPlayerParams(customVariables);

            //specific parameters
            customVariables.addDimension(Dimension.VIDEO_TIME, videoTimeMillisecond);

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_STOP);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * @param videoTimeMillisecond present playing time
     */
    public void event_videoSubscriptionInterest(EnumConstant<String> screen, String videoTimeMillisecond) {
        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Subscription interest");
            event.setIsInteractive(true);
            event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " (" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            //common parameters
            addVideoPlayerParams(customVariables);

            //specific parameters
            customVariables.addDimension(Dimension.VIDEO_TIME, videoTimeMillisecond);
            // The entry point is read from global state, so it must be set before the user reaches
            // this event.
            customVariables.addDimension(Dimension.ENTRY_POINT, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.ENTRY_POINT));

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_SUBSCRIPTION_INTEREST);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * Player is playing a video.
     * @param videoTimeMillisecond present playing time
     * @param adStatus ad status of the video
     * @param vastRTTElapse ad load time
     */
    public void event_videoWatching(EnumConstant<String> screen, String videoTimeMillisecond, String adStatus, String vastRTTElapse) {
        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Watching");
            event.setIsInteractive(true);
            event.setLabel(BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME) + " (" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_PRODUCT_EPISODE) + ")");
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            //common parameters
            addVideoPlayerParams(customVariables);

            //specific parameters
            customVariables.addDimension(Dimension.VIDEO_TIME, videoTimeMillisecond);
            // The subscription source is a global dimension, copied into this event's own
            // variables.
            customVariables.addDimension(GlobalDimension.USER_SUBSCRIPTION_SOURCE, BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_SUBSCRIPTION_SOURCE));
            customVariables.addDimension(Dimension.VIDEO_AD_STATUS, adStatus);
            // The ad load time is the caller's value, sent under the same dimension that the exit
            // event uses.
            customVariables.addDimension(Dimension.VIDEO_AD_LOAD_TIME, vastRTTElapse);
            customVariables.addDimension(Dimension.PLAYLIST_ORDER, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.PLAYLIST_ORDER));
            customVariables.addDimension(Dimension.ACCUM_VV_PAGE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.ACCUM_VV_PAGE));

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_WATCHING);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    /**
     * @param videoProductEpisode sent as the event action
     */
    public void event_videoYouMayAlsoLike(EnumConstant<String> screen, String videoProductEpisode) {

        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            // The action is the episode string as given. Unlike the label below, a null here is
            // passed through without conversion.
            event.setAction(videoProductEpisode);
            event.setIsInteractive(true);
            event.setLabel("" + BasicTracker.getGlobalCustomVariables().getDimension(Dimension.VIDEO_SERIES_NAME));
            event.setValue(null);

            CustomVariables customVariables = event.getCustomVariables();

            //common parameters
            addVideoPlayerParams(customVariables);

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_VIDEO_YOU_MAY_ALSO_LIKE);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void event_video_download_cancelled(EnumConstant<String> screenId, DownloadBean bean) {

    }

    /**
     * Successfully download video
     */
    public void event_video_download_complete(EnumConstant<String> screen, String timeTaken, DownloadBean bean) {

        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            // Unlike the video events, no label or interactive flag is set for the download
            // events.
            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Download Complete");
            // Double.valueOf throws on null or non-numeric text; the catch below then drops the
            // whole event and its history entry. For example, "12.5" is sent as 12.5.
            event.setValue(Double.valueOf(timeTaken));

            CustomVariables customVariables = event.getCustomVariables();

            // The same timeTaken text is also added as the TIME_TAKEN dimension, so it is sent
            // both as a number and as text.
            addDownloadParams(customVariables, bean);

            //specific parameters
            customVariables.addDimension(Dimension.TIME_TAKEN, timeTaken);

            // Download events record history under the generic custom event type, not a
            // download-specific one.
            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void event_video_download_deleted(DownloadBean bean) {

        try {

            // The screen is always DOWNLOAD, since this method takes no screen argument.
            Tracker tracker = new TrackerFactory(context).getTracker(Screen.DOWNLOAD.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Delete Download");

            CustomVariables customVariables = event.getCustomVariables();

            addDownloadParams(customVariables, bean);

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void event_video_download_halted(EnumConstant<String> screen, DownloadBean bean) {

        try {

            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Download Halted");

            CustomVariables customVariables = event.getCustomVariables();

            // The error message is read from global state after the download parameters are added.
            // It must be set globally before this call.
            addDownloadParams(customVariables, bean);

            //specific parameters
            customVariables.addDimension(Dimension.ERROR_MESSAGE, BasicTracker.getGlobalCustomVariables().getDimension(Dimension.ERROR_MESSAGE));

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void event_video_download_renewed(DownloadBean bean) {

        try {

            // The screen is always DOWNLOAD, as in the delete event.
            Tracker tracker = new TrackerFactory(context).getTracker(Screen.DOWNLOAD.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Renew Download");

            CustomVariables customVariables = event.getCustomVariables();

            addDownloadParams(customVariables, bean);

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

    public void event_video_download_resumed(EnumConstant<String> screen, DownloadBean bean) {

        try {

            // Same structure as the other download events: bean parameters only, with no extra
            // dimensions.
            Tracker tracker = new TrackerFactory(context).getTracker(screen.getValue(),
                    BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID));

            Event event = new Event();
            event.setCategory("Video");
            event.setAction("Resume Download");

            CustomVariables customVariables = event.getCustomVariables();

            addDownloadParams(customVariables, bean);

            pushEvent(tracker, event);

            //History Recorder
            BasicTracker.getEventHistory().addHistory(EventType.EVENT_CUSTOM_EVENT);

        } catch (Exception e) {
            Log.e("PCCW tracking", Log.getStackTraceString(e));
        }
    }

}
