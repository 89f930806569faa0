package com.obmemex.media.data.tracking;

import android.content.Context;
import android.util.Log;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsConfig;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.amazonaws.regions.Regions;
import com.obmemex.media.data.tracking.daemons.DaemonFactory;
import com.obmemex.media.data.tracking.logging.Logger;
import com.obmemex.media.data.tracking.logging.NullLogger;
import com.obmemex.media.data.tracking.receiver.TrackerListener;
import com.obmemex.media.data.tracking.tracker.QueueTracker;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Timer;

import org.json.JSONObject;

/**
 * Tracking configuration class that initialize the AMA Tracker class
 * <p/>
 *
 */
public class TrackingConfiguration {
	public static final String tagName = "TrackingConfiguration";
	private Context context;
	private Logger logger;
	private MobileAnalyticsManager amaTracker = null;
	private Timer backgroundTasks;

	/**
	 * Start with a NullLogger so getLogger() returns a usable logger even before setLogger is
	 * called.
	 */
	private TrackingConfiguration() {
		setLogger(new NullLogger());
	}

	public static TrackingConfiguration getInstance() {
		return LoaderClass.INSTANCE;
	}

	/**
	 * Holder class: INSTANCE is built once, when LoaderClass is first loaded, and JVM class
	 * initialisation makes that single construction thread-safe.
	 */
	public static class LoaderClass {
		static volatile TrackingConfiguration INSTANCE =
				new TrackingConfiguration();

		private LoaderClass() {}
	}

	/**
	 * Function that return the AMA tracker
	 * @return the current AMA tracker
     */
	public MobileAnalyticsManager getAmaTracker() {
		return amaTracker;
	}

	/**
	 * Get Logger class attribute
	 * @return Logger instance
     */
	public Logger getLogger() {
		return logger;
	}

	/**
	 * Initialize the tracker using user specify parameter
	 * @param context Context the android context for started the library
	 * @param keyMaps JSONObject The key-config non encrypted key pair, should contain COGNITO_IDENTITY_POOL_ID and
	 *                           AMA_APP_ID
	 * @param listeners LinkedList[TrackerListener] The listeners for the tracker event
     */
	public void initTracker(Context context, JSONObject keyMaps, LinkedList<TrackerListener> listeners) {
		this.context = context;
		String identityPoolID = null;
		String amaAppID = null;
		// A missing key, or a null keyMaps, throws here and is only logged. One id can then be set
		// while the other stays null, which still takes the failure path below.
		try {
			identityPoolID = keyMaps.getString("COGNITO_IDENTITY_POOL_ID");
			amaAppID = keyMaps.getString("AMA_APP_ID");
		} catch (Exception e) {
			getLogger().error(tagName, Log.getStackTraceString(e));
		}

		// Both ids are required. Otherwise no tracker is created and every listener gets
		// onCreateTrackerFailure instead.
		if (identityPoolID != null && amaAppID != null) {
			initAMATracker(identityPoolID, amaAppID);

			// Order matters: listeners learn the tracker exists first, then the queue is handled,
			// then onCleanQueue fires, and daemons start last.
			for (TrackerListener listener : listeners) {
				listener.onCreateTrackerDone();
			}

			QueueTracker.getInstance(context).deConstructor();

			for (TrackerListener listener : listeners) {
				listener.onCleanQueue();
			}

			DaemonFactory.initDaemons();
		} else {
			for (TrackerListener listener : listeners) {
				listener.onCreateTrackerFailure();
			}
		}
	}

	/**
	 * Internal method to initialize the AMA tracker
	 * @param identityPoolId String the AMA identity pool id
	 * @param amaId String the AMA app id
	 * @return MobileAnalyticsManager the initialized AMA tracker
	 */
	private MobileAnalyticsManager initAMATracker(String identityPoolId, String amaId) {
		// Initialize the Amazon Cognito credentials provider
		CognitoCachingCredentialsProvider provider = new CognitoCachingCredentialsProvider(
				context,
				identityPoolId,
				Regions.US_EAST_1);

		AnalyticsConfig analyticsConfig = new AnalyticsConfig();
		// Events may also be delivered over mobile data, not only Wi-Fi.
		analyticsConfig.withAllowsWANDelivery(true);

		// The provider and the manager both use US_EAST_1. Change them together.
		amaTracker = MobileAnalyticsManager.getOrCreateInstance(
				context,
				amaId,
				Regions.US_EAST_1,
				provider,
				analyticsConfig);

		return amaTracker;
	}

	/**
	 * Set the logging decorator for the tracking library
	 * @param logger Logger Logging decorator
     */
	public void setLogger(Logger logger) {
		this.logger = logger;
	}
}
