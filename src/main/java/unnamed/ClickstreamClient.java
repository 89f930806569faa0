/*
 * Records analytics events. Each event is built with device, app, screen, connectivity and
 * user-attribute data, its name is validated, and it is written as a JSON row through a database
 * adapter. User id, device id and saved user attributes are loaded from preferences once, in the
 * constructor, so the client must be built before any event is created. Invalid names never throw;
 * they produce a saved "_clickstream_error" event instead. After each successful insert the store
 * is trimmed while its total size exceeds a fixed cap, and a failed insert is retried on a
 * separate thread. submitEvents hands uploading to the single worker only when a usable network
 * transport is present.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.amazonaws.logging.Log;
import com.amazonaws.logging.LogFactory;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClickstreamClient implements Serializable {
   public static final Log logger;
   /**
    * Attributes shared by every event; createEvent passes this same map to each TrackingEvent2 it
    * builds.
    */
   public final ConcurrentHashMap eventAttributes;
   /**
    * Session attached to new events; while it is null, createEvent leaves the event's session
    * field unset.
    */
   public ClickstreamSession globalAttributes;
   public final TrackingConfig config;
   public String userId;
   public String deviceId;
   /**
    * Full user attributes, each stored under its name as an object with "value" and
    * "set_timestamp"; only "_profile_set" events carry all of them.
    */
   public JSONObject userAttributes;
   /**
    * Subset of userAttributes holding "_user_first_touch_timestamp" and, when present, "_user_id";
    * it is attached to every event type other than "_profile_set".
    */
   public JSONObject simpleUserAttributes;
   /**
    * Holds the database helper and the single-worker executor built in this constructor; saveEvent
    * and submitEvents reach both through it.
    */
   public final TrackingHandler eventRecorder;

   public ClickstreamClient(TrackingConfig config) {
      this.config = config;
      this.eventAttributes = new ConcurrentHashMap();
      // single worker with a bounded queue; tasks beyond its capacity are discarded
      LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(1000);
      ThreadPoolExecutor.DiscardPolicy policy = new ThreadPoolExecutor.DiscardPolicy();
      ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue, policy);
      Context context = config.context;
      SdkStorage sdkStorage = config.sdkStorage;
      Context applicationContext = context.getApplicationContext();
      ClickstreamDbUtil dbUtil = new ClickstreamDbUtil();
      if (dbUtil.dbAdapter == null) {
         dbUtil.dbAdapter = new ClickstreamDbAdapter(applicationContext);
      }
      this.eventRecorder = new TrackingHandler(config, dbUtil, executor);
      // Both names refer to the same preferences store; the user id and saved attributes default
      // to an empty string when absent.
      PreferenceStore3 preferenceStore = sdkStorage.preferences;
      PreferenceStore3 deviceIdStore = sdkStorage.preferences;
      userId = preferenceStore.prefs.getString("clickstream_user_id", "");
      deviceId = DeviceIdHelper.resolveDeviceId(deviceIdStore);
      JSONObject userAttrsTemp = new JSONObject();
      String tempVal = deviceIdStore.prefs.getString("clickstream_user_attributes", "");
      // A missing or empty saved value, or one that fails to parse, leaves userAttributes as an
      // empty object; a parse failure is only logged.
      if (!StringChecks.isNullOrEmpty(tempVal)) {
         try {
            JSONObject userJsonObject = new JSONObject(tempVal);
            userAttrsTemp = userJsonObject;
         } catch (JSONException ex) {
            DeviceIdHelper.logger.error("Could not create Json object of userAttribute. error: " + ex.getMessage());
         }
      }

      userAttributes = userAttrsTemp;
      // Must run after userAttributes is assigned, because the subset is read from it.
      simpleUserAttributes = this.createSimpleUserAttributes();
   }

   /**
    * getJSONObject throws when "_user_first_touch_timestamp" is missing, so in that case the
    * result is empty even if "_user_id" exists; the exception is logged, not rethrown.
    */
   public final JSONObject createSimpleUserAttributes() {
      JSONObject userJsonObject = new JSONObject();

      try {
         JSONObject stringAttr = userAttributes.getJSONObject("_user_first_touch_timestamp");
         userJsonObject.put("_user_first_touch_timestamp", stringAttr);
         if (userAttributes.has("_user_id")) {
            stringAttr = userAttributes.getJSONObject("_user_id");
            userJsonObject.put("_user_id", stringAttr);
         }
      } catch (JSONException ex) {
         String logMessage = "Could not create Json object of simpleUserAttribute. error: " + ex.getMessage();
         logger.error(logMessage);
      }

      return userJsonObject;
   }

   /**
    * Validates and stores one user attribute; a null value removes the key instead. Checks run in
    * a fixed order and only the first failure is reported: count limit (100), then name length
    * (50), then name pattern, then String value length (256). A rejected attribute is not stored;
    * a "_clickstream_error" event carrying its code and a sanitized message is saved in its place.
    */
   public final void addUserAttribute(Object value, String key) {
      if (value != null) {
         int errorCode = 0;
         String errorMessage = null;
         String sanitizedMessage = null;
         String clickstreamLogMsg;
         String append;
         // The count check runs before the key is examined, so once 100 attributes exist, even
         // replacing an existing key is rejected.
         if (userAttributes.length() >= 100) {
            errorCode = 3001;
            clickstreamLogMsg = "reached the max number of user attributes limit (" + 100 + "). and the user attribute: " + key + " will not be recorded";
            append = "attribute name: " + key;
            sanitizedMessage = StringChecks.sanitize(append);
            errorMessage = clickstreamLogMsg;
         } else if (key.length() > 50) {
            errorCode = 3002;
            clickstreamLogMsg = "user attribute : " + key + ", reached the max length of attributes name limit(50). current length is:(" + key.length() + ") and the attribute will not be recorded";
            append = "user attribute name length is:(" + key.length() + ") name is:" + key;
            sanitizedMessage = StringChecks.sanitize(append);
            errorMessage = clickstreamLogMsg;
         } else if (Boolean.FALSE.equals(Pattern.matches("^(?!\\d)\\w+$", key))) {
            errorCode = 3003;
            errorMessage = "user attribute : " + key + ", was not valid, user attribute name can only contains uppercase and lowercase letters, underscores, number, and is not start with a number. so the attribute will not be recorded";
            sanitizedMessage = StringChecks.sanitize(key);
         } else if (value instanceof String && ((String)value).length() > 256) {
            errorCode = 3004;
            clickstreamLogMsg = "user attribute : " + key + ", reached the max length of attributes value limit (" + 256 + "). current length is:(" + ((String)value).length() + "). and the attribute will not be recorded, attribute value:";
            append = clickstreamLogMsg + value.toString();
            clickstreamLogMsg = "user attribute name:" + key + ", attribute value:" + value.toString();
            errorMessage = append;
            sanitizedMessage = StringChecks.sanitize(clickstreamLogMsg);
         }

         if (errorMessage != null) {
            LogHolder.logger.warn(errorMessage);
         }

         // createValidatedEvent never returns null for "_clickstream_error", because that name
         // passes both of its checks.
         if (errorCode > 0) {
            TrackingEvent2 errorEvent = this.createValidatedEvent("_clickstream_error");
            errorEvent.addAttribute(errorCode, "_error_code");
            errorEvent.addAttribute(sanitizedMessage, "_error_message");
            this.saveEvent(errorEvent);
         } else {
            try {
               long currentTimeMillis = System.currentTimeMillis();
               JSONObject jsonAttr = new JSONObject();
               // A new value replaces any earlier one for the same key and gets a fresh timestamp.
               jsonAttr.put("value", value);
               jsonAttr.put("set_timestamp", currentTimeMillis);
               userAttributes.put(key, jsonAttr);
            } catch (JSONException ex) {
               errorMessage = "format user attribute, error message:" + ex.getMessage();
               logger.error(errorMessage);
            }
         }
      } else {
         // Removing a key never produces an error event, even when the name would fail validation.
         userAttributes.remove(key);
      }

   }

   /**
    * Builds an unsaved event stamped with the current time and the device id, filling app, SDK,
    * connectivity, session and screen fields from the config. The connectivity fields are
    * refreshed in place on the shared ConnectivityInfo object on each call, and the event is given
    * that same object.
    */
   public final TrackingEvent2 createEvent(String eventType) {
      long eventTimestamp = System.currentTimeMillis();
      JSONObject attrs = eventType.equals("_profile_set") ? userAttributes : simpleUserAttributes;
      TrackingEvent2 clickstreamEvent = new TrackingEvent2(eventType, eventAttributes, attrs, eventTimestamp, deviceId);
      clickstreamEvent.uniqueId = config.uniqueId;
      clickstreamEvent.appId = config.configuration.appId;
      clickstreamEvent.sdkName = "aws-solution-clickstream-sdk";
      clickstreamEvent.sdkVersion = "1.0.0";
      SdkStorage sdkStorage = config.sdkStorage;
      clickstreamEvent.appVersion = sdkStorage.appVersion;
      clickstreamEvent.appBuildNumber = sdkStorage.appBuildNumber;
      ConnectivityInfo connectivity = sdkStorage.connectivity;
      if (connectivity != null) {
         Context connectivityContext = connectivity.context;
         ConnectivityManager connectivityManager = (ConnectivityManager) connectivityContext.getSystemService("connectivity");
         ContentResolver contentResolver = connectivityContext.getContentResolver();
         boolean onMobile = false;
         // Airplane mode is read from the system setting; a missing value counts as off.
         connectivity.inAirplaneMode = Settings.System.getInt(contentResolver, "airplane_mode_on", 0) != 0;
         NetworkInfo activeNetworkInfo;
         if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
         } else {
            activeNetworkInfo = null;
         }
         connectivity.onWifi = false;
         boolean hasConnectivityManager;
         if (connectivityManager != null) {
            hasConnectivityManager = true;
         } else {
            hasConnectivityManager = false;
         }
         // When there is no active network, onMobile keeps this value, which is true whenever a
         // connectivity manager exists.
         connectivity.onMobile = hasConnectivityManager;
         if (activeNetworkInfo != null) {
            if (activeNetworkInfo.isConnectedOrConnecting()) {
               int type = activeNetworkInfo.getType();
               // The type numbers follow the ConnectivityManager constants: 1 and 6 are Wi-Fi and
               // WiMAX, and 0 and 2 to 5 are the mobile variants. Any other type, such as ethernet
               // (9), leaves both flags false.
               connectivity.onWifi = type == 1 || type == 6;
               if (type == 0 || type == 4 || type == 5 || type == 2 || type == 3) {
                  onMobile = true;
               }
               connectivity.onMobile = onMobile;
            } else {
               // A network that exists but is neither connected nor connecting clears onMobile.
               connectivity.onMobile = false;
            }
         } else {
            onMobile = hasConnectivityManager;
         }
         // The local onMobile is used only for this message; it stays false for a connected
         // non-mobile network and follows the manager check when there is no active network.
         ConnectivityInfo.logger.info("Device Connectivity (" + (connectivity.onWifi ? "On Wifi" : onMobile ? "On Mobile" : "No network connectivity") + ")");
      }
      clickstreamEvent.connectivity = connectivity;
      if (globalAttributes != null) {
         clickstreamEvent.session = globalAttributes;
      }

      // Screen size is read from the config context's resources each time an event is created.
      DisplayMetrics displayMetrics = config.context.getResources().getDisplayMetrics();

      if (displayMetrics != null) {
         clickstreamEvent.screenHeight = displayMetrics.heightPixels;
         clickstreamEvent.screenWidth = displayMetrics.widthPixels;
      }

      return clickstreamEvent;
   }

   /**
    * Returns null for an invalid name, so callers must check the result before using it; the
    * rejection is reported as a saved "_clickstream_error" event. The pattern is checked first, so
    * a 60-character name containing a hyphen gets code 1001, not 1002.
    */
   public final TrackingEvent2 createValidatedEvent(String eventType) {
      int errorCode = 0;
      String errorMessage = null;
      if (Boolean.FALSE.equals(Pattern.matches("^(?!\\d)\\w+$", eventType))) {
         errorCode = 1001;
         errorMessage = "Event name can only contains uppercase and lowercase letters, underscores, number, and is not start with a number. event name: " + eventType;
      } else if (eventType.length() > 50) {
         errorCode = 1002;
         errorMessage = "Event name is too long, the max event type length is 50characters. event name: " + eventType;
      }

      if (errorCode > 0) {
         logger.error(errorMessage);
         // Calls createEvent directly, so the error event does not go through this validation
         // again.
         TrackingEvent2 errorEvent = this.createEvent("_clickstream_error");
         errorEvent.addAttribute(errorCode, "_error_code");
         errorEvent.addAttribute(errorMessage, "_error_message");
         this.saveEvent(errorEvent);
         return null;
      } else {
         return this.createEvent(eventType);
      }
   }

   /**
    * Inserts the event as one row holding its JSON and that JSON's length; the returned URI is
    * null when an SQLException occurs. On success it logs the event if configured and trims the
    * store; on failure it logs an error and schedules a retry task.
    */
   public final void saveEvent(TrackingEvent2 clickstreamEvent) {
      TrackingHandler recorder = eventRecorder;
      ClickstreamDbUtil dbUtil = recorder.dbUtil;
      ClickstreamDbAdapter dbAdapter = dbUtil.dbAdapter;
      Uri uri;
      try {
         Uri contentUri = dbAdapter.contentUri;
         ContentValues values = new ContentValues();
         String eventJson = clickstreamEvent.toJSONObject().toString();
         values.put("event_json", eventJson);
         // The stored size is the JSON string's length in characters, not in bytes.
         values.put("event_size", Integer.valueOf(eventJson.length()));
         uri = dbAdapter.insert(contentUri, values);
      } catch (SQLException ex) {
         ClickstreamDbUtil.logger.warn("SQLException: " + ex.getMessage());
         uri = null;
      }
      if (uri != null) {
         if (recorder.config.configuration.isLogEvents) {
            TrackingHandler.logger.info("save event: " + clickstreamEvent.eventType + " success, event json:");
            TrackingHandler.logger.info(clickstreamEvent.toString());
         }
         // delete stored events in batches of 5 while the store exceeds 50 MB
         while (dbUtil.getTotalSize() > 52428800L) {
            // Each outer pass re-queries a batch, and the inner loop stops as soon as the total is
            // no longer over the cap, so a batch may be only partly deleted.
            Uri contentUri = dbAdapter.contentUri;
            String[] projection = {"event_id", "event_size"};
            try (Cursor cursor = dbAdapter.queryEvents(contentUri, Integer.toString(5), projection)) {
               while (dbUtil.getTotalSize() > 52428800L && cursor.moveToNext()) {
                  int eventId = cursor.getInt(EventColumn.ID.getValue());
                  // Each row is deleted on its own, by appending its id to the content URI.
                  dbAdapter.delete(Uri.parse(dbAdapter.contentUri + "/" + eventId));
               }
            }
         }
      } else {
         TrackingHandler.logger.error("Error to save event with EventType: " + clickstreamEvent.eventType);
         // The retry runs on a new single-thread executor created for each failure, not on the
         // bounded worker, so the 1000-task discard does not apply to it. That executor is shut
         // down once the retry has been handed to it, so its thread ends when the retry finishes.
         SaveEventTask retryTask = new SaveEventTask(0, recorder, clickstreamEvent);
         ExecutorService retryExecutor = Executors.newSingleThreadExecutor();
         retryExecutor.execute(retryTask);
         retryExecutor.shutdown();
      }
   }

   /**
    * Reads the capabilities of the active network and queues one upload task only for cellular,
    * Wi-Fi or ethernet transports; otherwise it logs a warning and returns.
    */
   public final void submitEvents() {
      TrackingHandler recorder = eventRecorder;
      ConnectivityManager connectivityManager = (ConnectivityManager) recorder.config.context.getSystemService("connectivity");
      NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
      // transports 0, 1 and 3: cellular, wifi and ethernet
      if (networkCapabilities != null && (networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(1)
              || networkCapabilities.hasTransport(3))) {
         // The task goes to the bounded single worker built in the constructor, so it runs after
         // anything already queued there.
         recorder.executor.execute(new SubmitEventsTask(recorder, 0));
         return;
      }
      TrackingHandler.logger.warn("Device is offline, skipping submitting events to Clickstream server");
   }

   static {
      logger = LogFactory.getLog(ClickstreamClient.class);
   }
}
