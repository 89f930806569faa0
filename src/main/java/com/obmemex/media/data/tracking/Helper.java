/*
 * Holds the process-wide tracking helper: one lazily built instance with the application context,
 * a Volley request queue and a single-threaded executor, plus static utilities for maps, hashing
 * and logging. Startup runs through initTracker, which notifies listeners, resolves tracking keys
 * through getTrackerKey (a GET at most once a week, otherwise the stored values), starts a
 * background advertising-id lookup and stores the install referrer. Results are shared through the
 * default SharedPreferences and the global dimensions in BasicTracker. getWebViewParamsMap,
 * showDialogForTesting and getTrackers read those values back. The screen methods turn display
 * metrics into a diagonal size in inches and a tablet or mobile label.
 */
package com.obmemex.media.data.tracking;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.android.volley.Network;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.obmemex.media.data.tracking.constants.Constant;
import com.obmemex.media.data.tracking.constants.EnumConstant;
import com.obmemex.media.data.tracking.constants.GlobalDimension;
import com.obmemex.media.data.tracking.constants.Screen;
import com.obmemex.media.data.tracking.logging.ConsoleLogger;
import com.obmemex.media.data.tracking.logging.Logger;
import com.obmemex.media.data.tracking.logging.LoggerCollection;
import com.obmemex.media.data.tracking.receiver.ActivityLifeCycleListener;
import com.obmemex.media.data.tracking.receiver.DefaultTrackerConfigures;
import com.obmemex.media.data.tracking.receiver.TrackerListener;
import com.obmemex.media.data.tracking.tracker.BasicTracker;
import com.obmemex.media.data.tracking.tracker.Tracker;
import com.obmemex.media.data.tracking.utils.ContextFactory;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;


public class Helper {
    private static final String TAG_NAME = "Tracking common";
    /**
     * Always the application context, never an activity, so holding it for the life of the process
     * keeps no screen alive.
     */
    private Context applicationContext;
    private LinkedBlockingQueue<Runnable> threadQueue;
    private ThreadPoolExecutor threadPoolExecutor;
    private RequestQueue httpRequestQueue;

    public static class LoaderClass {
        /**
         * Built when LoaderClass is first initialized, on the first getInstance call.
         * ContextFactory must already return a context by then; if the constructor throws, class
         * initialization fails with ExceptionInInitializerError and later accesses fail with
         * NoClassDefFoundError.
         */
        volatile static Helper INSTANCE = new Helper(ContextFactory.getContext());

        private LoaderClass() {
        }
    }

    /**
     * The argument is ignored; this returns the same instance as the no-argument overload.
     */
    @Deprecated
    public static Helper getInstance(Context context) {
        return LoaderClass.INSTANCE;
    }

    public static Helper getInstance() {
        return LoaderClass.INSTANCE;
    }

    private Helper(Context context) {
        Log.d(TAG_NAME, "Constructor of Helper class is called");
        // Precondition for the holder above: a null context aborts construction, so no half-built
        // instance can exist.
        if(context==null) {
            throw new NullPointerException("Context cannot be null");
        }
        applicationContext = context.getApplicationContext();
        ((Application) applicationContext).registerActivityLifecycleCallbacks(new ActivityLifeCycleListener());
        Network network = new BasicNetwork(new HurlStack());
        // Responses are cached on disk under a "volley" folder in the app cache directory.
        RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(new File(applicationContext.getApplicationContext().getCacheDir(), "volley")), network);

        // stops any running dispatchers, then starts the cache dispatcher and the network
        // dispatchers
        requestQueue.start();

        httpRequestQueue = requestQueue;

        this.threadQueue = new LinkedBlockingQueue<Runnable>();

        // ThreadPoolExecutor adds threads above the core size only when its queue refuses a task,
        // and this LinkedBlockingQueue is unbounded. So applyAsync tasks run on one thread in
        // submission order, and the maximum of 20 and the keep-alive never take effect.
        this.threadPoolExecutor = new ThreadPoolExecutor(
                1,
                20,
                1L,
                Constant.THREAD_EXECUTE_TIME_UNIT,
                this.threadQueue
        );
    }

    /**
     * Builds a LoggerCollection holding a single console logger at debug level.
     */
    private Logger createLogger() {
        Logger[] loggers = {
                new ConsoleLogger(Log.DEBUG),
        };

        return new LoggerCollection(loggers);
    }

    /**
     * Encodes the map as Base64 JSON and splits it into numbered "param-" entries.
     *
     * @param map
     * @param length    length of each part
     * @param limitSize highest allowed part index
     * @return
     * @throws Exception when more parts than allowed are needed
     */
    public static Map<String, String> dictCompression(Map<String, String> map, int length, int limitSize) throws Exception {
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        byte[] mapBytes = dictToJSON(map).toString().getBytes();
        // With Base64.DEFAULT the output contains line terminators, and they are split into the
        // parts along with the data.
        String encodeStr = Base64.encodeToString(mapBytes, Base64.DEFAULT);

        String[] paramsArray = splitString(encodeStr, length);
        Map<String, String> paramsMappings = new LinkedHashMap<>();

        int sizeCounter = 0;
        for (String paramsValue : paramsArray) {
            // Index check before each part. Example: with a 10-character encoding, length 4 and
            // limitSize 1, indices 0 and 1 pass and index 2 throws, so at most limitSize + 1 parts
            // are returned.
            if (sizeCounter > limitSize) {
                throw new Exception();
            }

            String paramsKey = "param-" + sizeCounter;
            paramsMappings.put(paramsKey, paramsValue);
            sizeCounter++;
        }

        return paramsMappings;
    }

    /**
     * Fixed-width chunks with a shorter last chunk. For "abcdefghij" and length 4, num = ceil(2.5)
     * = 3, giving "abcd", "efgh", "ij". An empty string gives an empty array.
     */
    public static String[] splitString(String str, int length) {
        int len = str.length();
        int num = (int) Math.ceil((double) len / length);
        String[] result = new String[num];
        for (int i = 0; i < num; i++) {
            int start = i * length;
            int end = (i + 1) * length;
            if (end > len) {
                end = len;
            }
            result[i] = str.substring(start, end);
        }

        return result;
    }

    /**
     * Copies each entry into a JSONObject. On Android, putting a null value removes the key, so
     * entries with null values are left out.
     */
    public static JSONObject dictToJSON(Map<String, String> map) {
        JSONObject jsonObject = new JSONObject();
        Iterator<String> keys = map.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = map.get(key);
            try {
                jsonObject.put(key, value);
            } catch (JSONException e) {
                // A failed put is logged and only that key is skipped. Logging goes through the
                // singleton, so this path needs it to be initialized.
                Helper.getInstance().getLogger().error(Helper.TAG_NAME, Log.getStackTraceString(e));
            }
        }

        return jsonObject;
    }

    /**
     * Queues the task on the single-threaded executor set up in the constructor; it does not run
     * on the caller's thread.
     */
    public void applyAsync(Runnable r) {
        this.threadPoolExecutor.execute(r);
    }

    /**
     * Linear search over GlobalDimension. An unmatched index such as 42 falls back to the text
     * "42".
     */
    public static String dimensionIndexToName(int index) {
        for (GlobalDimension dimension : GlobalDimension.values()) {
            if (dimension.getValue() == index) {
                return dimension.toString();
            }
        }

        return String.valueOf(index);
    }

    /**
     * Writes every entry of every map between dashed rules. The same text goes to the tracking
     * logger under the given title and to the Android debug log.
     */
    public static void dumpMap(String title, Map<String, String>... arrayOfMaps) {
        StringBuffer stringBuffer = new StringBuffer("-----------------------------------------------------------------\r\n");

        for (Map<String, String> map : arrayOfMaps) {
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = map.get(key);

                // Numeric keys also show their dimension name, e.g. "3" prints as "Event key =
                // <name of 3>(3)". Any other key prints as it is.
                if (isInteger(key)) {
                    int key_attr = Integer.parseInt(key);
                    stringBuffer.append("Event key = " +
                            dimensionIndexToName(
                                    Integer.parseInt(key)) + "(" + key_attr + ")" + ", value = " + value + "\r\n");
                } else {
                    stringBuffer.append("Event key = " + key + ", value = " + value + "\r\n");
                }
            }
        }
        stringBuffer.append("-----------------------------------------------------------------");
        Helper.getInstance().getLogger().info(title, stringBuffer.toString());
        Log.d("Amazon", stringBuffer.toString() + "\r\n");
    }

    /**
     * Any parse failure gives false, including null (NumberFormatException), out-of-int-range
     * values and decimals such as "1.5".
     */
    public static boolean isInteger(String s) {
        boolean isInt;
        try {
            Integer.parseInt(s);
            isInt = true;
        } catch (Exception e) {
            isInt = false;
        }

        return isInt;
    }

    /**
     * Adds the current time as an extra "currentTime" entry, so hashing the same map twice
     * normally gives different results.
     */
    public static String mapHash(Map<String, String> mapper) {
        HashMap<String, String> extra_mapper = new HashMap<>();
        long ts = System.currentTimeMillis();
        extra_mapper.put("currentTime", String.valueOf(ts));
        return mapHash(mapper, extra_mapper);
    }

    /**
     * Feeds "key=value" strings into SHA-256 in map iteration order, first from mapper and then
     * from extra_mapper, with no separator between entries. The result therefore depends on
     * iteration order, and for a HashMap that order is unspecified.
     */
    public static String mapHash(Map<String, String> mapper, Map<String, String> extra_mapper) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            Helper.getInstance().getLogger().error(TAG_NAME, Log.getStackTraceString(e));
            // An empty string marks that SHA-256 is unavailable.
            return "";
        }

        for (String key : mapper.keySet()) {
            String value = mapper.get(key);
            String element = String.format("%s=%s", key, value);
            messageDigest.update(element.getBytes());
        }

        for (String key : extra_mapper.keySet()) {
            String value = extra_mapper.get(key);
            String element = String.format("%s=%s", key, value);
            messageDigest.update(element.getBytes());
        }

        byte[] byteData = messageDigest.digest();

        //convert the byte to hex format
        StringBuffer sb = new StringBuffer();
        // Each byte is masked to 0..255 and appended with Integer.toHexString.
        for (int i = 0; i < byteData.length; i++) {
            sb.append(Integer.toHexString((byteData[i] & 0xFF)));
        }

        return sb.toString();
    }

    /**
     * Joins entries as key=value with "&" and no URL encoding. {a=1, b=2} gives "a=1&b=2" in map
     * iteration order; an empty map gives ""; a null value prints as "null".
     */
    public static String mapToQueryString(Map<String, String> map) {
        StringBuffer stringBuffer = new StringBuffer();
        int count = 0;
        for (String key : map.keySet()) {
            String value = map.get(key);
            if (count == 0) {
                stringBuffer.append(key + "=" + value);
            } else {
                stringBuffer.append("&" + key + "=" + value);
            }
            count++;
        }

        return stringBuffer.toString();
    }

    /**
     * The context must be able to show an AlertDialog. Values that are not set appear as "null" in
     * the message.
     */
    public static void showDialogForTesting(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Screen capture that for testing");

        String ama_app_id = sharedPreferences.getString("AMA_APP_ID", null);
        String deviceId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.DEVICE_ID);
        String appSessionId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.APP_SESSION_ID);
        String userId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);
        // A user counts as paid whenever any subscription source dimension is set.
        boolean isPaidUser = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_SUBSCRIPTION_SOURCE) != null;
        String paidUserPlatform = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_SUBSCRIPTION_SOURCE);

        StringBuilder message = new StringBuilder("AMA ID:").append(ama_app_id).append("\r\nDevice ID:").append(deviceId).append("\r\nApp Session:");
        message.append(appSessionId).append("\r\nUser ID:").append(userId).append("\r\nVIP user:");
        builder.setMessage(message.append(String.valueOf(isPaidUser)).append("\r\nVIP source:").append(paidUserPlatform).toString());
        // The listener is empty; the dialog closes through the default button handling.
        builder.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    public Tracker getTrackers(EnumConstant<String> screenType) {
        return this.getTrackers(screenType.getValue());
    }

    public TrackingConfiguration getCurrentTrackingConfig() {
        return TrackingConfiguration.getInstance();
    }

    /**
     * Keys are the numeric dimension values as strings. Dimensions that have not been set are left
     * out rather than sent as empty.
     */
    public Map<String, String> getWebViewParamsMap() {
        HashMap<String, String> paramsHashMap = new HashMap<>();

        _putDimensionToDict(paramsHashMap, GlobalDimension.DEVICE_ID);
        _putDimensionToDict(paramsHashMap, GlobalDimension.DEVICE_MODEL);
        _putDimensionToDict(paramsHashMap, GlobalDimension.DEVICE_IP);
        _putDimensionToDict(paramsHashMap, GlobalDimension.DEVICE_OS);
        _putDimensionToDict(paramsHashMap, GlobalDimension.DEVICE_OS_VERSION);
        _putDimensionToDict(paramsHashMap, GlobalDimension.LEAD_IN_REFERRER);
        _putDimensionToDict(paramsHashMap, GlobalDimension.APP_SESSION_ID);
        _putDimensionToDict(paramsHashMap, GlobalDimension.ACTIVITY_SESSION_ID);
        _putDimensionToDict(paramsHashMap, GlobalDimension.DEVICE_TYPE);

        _putDimensionToDict(paramsHashMap, GlobalDimension.USER_ID);
        _putDimensionToDict(paramsHashMap, GlobalDimension.INSTALLATION_ID);
        _putDimensionToDict(paramsHashMap, GlobalDimension.LEAD_IN_REFERRER_ID);
        _putDimensionToDict(paramsHashMap, GlobalDimension.USER_SUBSCRIPTION_SOURCE);
        _putDimensionToDict(paramsHashMap, GlobalDimension.SUBSCRIPTION_SKU);

        return paramsHashMap;
    }

    private void _putDimensionToDict(Map<String, String> map, GlobalDimension dimension) {
        String value = BasicTracker.getGlobalCustomVariables().getDimension(dimension);

        if (value != null) {
            // Only non-null values are added, which keeps absent dimensions out of the map.
            map.put(dimension.getValue().toString(), value);
        }
    }

    /**
     * The default configurer is inserted into the caller's list, so the list is changed in place
     * and shared with the later callbacks.
     */
    public TrackingConfiguration initTracker(final String key,
                                             final LinkedList<TrackerListener> listeners) {

        this.getLogger().info(Helper.TAG_NAME, "Init tracker");
        TrackerListener defaultTrackerConfig = new DefaultTrackerConfigures(this.applicationContext);
        // Index 0 makes DefaultTrackerConfigures receive every notification before the caller's
        // listeners.
        listeners.add(0, defaultTrackerConfig);

        for (TrackerListener trackerListener : listeners) {
            trackerListener.onInit();
        }

        // When the stored keys are under a week old, the callback runs synchronously here, before
        // initAdInfo. Otherwise it runs after the network reply, usually after onTrackerConfigure
        // has already been called.
        this.getTrackerKey(key,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        getLogger().info(Helper.TAG_NAME, response.toString());

                        for (TrackerListener trackerListener : listeners) {
                            trackerListener.onFetchTrackerID();
                        }

                        // The tracker is configured from the server reply or from the stored keys
                        // when the request failed or was skipped.
                        TrackingConfiguration.getInstance().initTracker(applicationContext, response, listeners);
                    }
                });

        // Runs on its own thread, so the device-id dimensions may still be unset when this method
        // returns.
        this.initAdInfo();
        this.initInstallReferrer();

        for (TrackerListener trackerListener : listeners) {
            trackerListener.onTrackerConfigure();
        }

        return TrackingConfiguration.getInstance();
    }

    /**
     * Stores the installing package name under INSTALL_REFERRER, or "NULL" when it cannot be
     * found. Any exception is printed and nothing is stored.
     */
    public void initInstallReferrer() {
        try {
            String installReferrer = "NULL";
            PackageManager packageManager = applicationContext.getPackageManager();
            String packageName = applicationContext.getPackageName();
            // Android 11 and later use InstallSourceInfo; older versions use
            // getInstallerPackageName.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                installReferrer = packageManager.getInstallSourceInfo(packageName).getInitiatingPackageName();
            } else {
                installReferrer = packageManager.getInstallerPackageName(packageName);
            }

            // Null and empty are both stored as the text "NULL", so readers never get a missing
            // value.
            if (installReferrer == null || installReferrer.length() == 0) {
                installReferrer = "NULL";
            }
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
            defaultSharedPreferences.edit().putString("INSTALL_REFERRER", installReferrer).apply();
            Log.e("AMA Tracking Helper", "initInstallReferrer ======= " + installReferrer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAdInfo() {
        final Helper self = this;

        // A separate thread is needed because AdvertisingIdClient.getAdvertisingIdInfo blocks and
        // must not be called on the main thread.
        Thread getADIDThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(self.applicationContext);
                    String org_adid = adInfo.getId();
                    // Dashes are removed only for the check below; the value stored keeps the
                    // original form. A null id throws here and is handled by the catch.
                    final String adid = adInfo.getId().replaceAll("-", "");

                    /** This client can be used to fetch the current AppSetIdInfo of the calling app. */
                    AppSetIdClient appSetIdClient = AppSet.getClient(Helper.this.applicationContext);
                    Task<AppSetIdInfo> task = appSetIdClient.getAppSetIdInfo();

                    // The app set id arrives asynchronously; the device-id dimension is set only
                    // when that task succeeds.
                    task.addOnSuccessListener(new OnSuccessListener<AppSetIdInfo>() {
                        @Override
                        public void onSuccess(AppSetIdInfo info) {
                            String id = info.getId();
                            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(self.applicationContext);
                            // an all-zero advertising id means it is unavailable, so the app set id is used instead
                            if (adid.contains("00000000000000000000000000000000")) {
                                defaultSharedPreferences.edit().putString("advertising-id", id).apply();
                                BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.DEVICE_ID, id);
                            } else {
                                defaultSharedPreferences.edit().putString("advertising-id", org_adid).apply();
                                BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.DEVICE_ID, org_adid);
                            }
                            defaultSharedPreferences.edit().putString("APP_SET_ID", id).apply();
                            // The app set id is stored and published whichever source was chosen
                            // for the device id.
                            BasicTracker.getGlobalCustomVariables().addDimension(GlobalDimension.APP_SET_ID, id);
                        }
                    });
                } catch (Exception e) {
                    // Failures are reported as a non-fatal error through the background-screen
                    // tracker and also logged.
                    String messageStack = e.getMessage();
                    com.obmemex.media.data.tracking.mapping.Error error = new com.obmemex.media.data.tracking.mapping.Error(e);
                    error.setIsFatal(false);
                    Helper.this.getTrackers(Screen.BACKGROUND).pushError(error);

                    Helper.this.getLogger().error(TAG_NAME, messageStack);
                }
            }
        });
        getADIDThread.start();
    }

    /**
     * Calls finishCallback exactly once on each path except one: when the server reply lacks any
     * of the three keys, nothing is stored and no callback runs.
     */
    private void getTrackerKey(String url,
                               final Response.Listener<JSONObject> finishCallback) {
        final Helper self = this;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.applicationContext);
        // The default of 0 makes the elapsed period huge, so a fresh install always fetches.
        long lastFetchTime = sharedPreferences.getLong("TRACKING_KEY_LAST_UPDATE_TIME", 0);
        long currentTime = new Date().getTime();
        long period = currentTime - lastFetchTime;

        // Fallback payload from the stored preferences. Keys never saved are null, and JSONObject
        // then leaves them out.
        final JSONObject tackingFixData = new JSONObject();
        try {
            tackingFixData.put("AMA_APP_ID", sharedPreferences.getString("AMA_APP_ID", null));
            tackingFixData.put("GA_PROPERTY_ID", sharedPreferences.getString("GA_PROPERTY_ID", null));
            tackingFixData.put("COGNITO_IDENTITY_POOL_ID", sharedPreferences.getString("COGNITO_IDENTITY_POOL_ID", null));
        } catch (Exception e) {
            self.getLogger().error(TAG_NAME, Log.getStackTraceString(e));
        }

        long expiryPeriod = Constant.MILLISECOND_PER_WEEK;
        // Refetch only after a week. Example: with a stored time 8 days old the period exceeds the
        // week and a request is sent; at 2 days the stored values are used.
        if (period > expiryPeriod) {
            // Method 0 is GET in Volley, and no body is sent.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(0, url, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // The three getString calls run before apply, so a missing key
                                // throws and nothing is written. The timestamp is saved only on
                                // success, so a failed fetch is retried on the next start.
                                sharedPreferences.edit()
                                        .putString("AMA_APP_ID", response.getString("AMA_APP_ID"))
                                        .putString("GA_PROPERTY_ID", response.getString("GA_PROPERTY_ID"))
                                        .putString("COGNITO_IDENTITY_POOL_ID", response.getString("COGNITO_IDENTITY_POOL_ID"))
                                        .putLong("TRACKING_KEY_LAST_UPDATE_TIME", currentTime)
                                        .apply();

                                finishCallback.onResponse(response);
                            } catch (Exception e) {
                                self.getLogger().error(TAG_NAME, Log.getStackTraceString(e));
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            self.getLogger().error(TAG_NAME, Log.getStackTraceString(error));
                            // On a network error, tracking still starts with the stored keys.
                            finishCallback.onResponse(tackingFixData);
                        }
                    }
            ) {
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("x-api-key", "YOUR_API_KEY");
                    return params;
                }
            };

            // add the request to the queue
            RequestQueue requestQueue = this.httpRequestQueue;
            // Once it is on the queue, a dispatcher thread may take it immediately.
            requestQueue.add(jsonObjectRequest);
        } else {
            //Read existing account setting from app preference
            this.getLogger().info(TAG_NAME, "Read existing tracking key");
            finishCallback.onResponse(tackingFixData);
        }
    }

    /**
     * Always the logger held by TrackingConfiguration, not one built by createLogger.
     */
    public Logger getLogger() {
        return TrackingConfiguration.getInstance().getLogger();
    }

    /**
     * Diagonal in inches, rounded to two decimals. Example: 1080 x 2340 pixels at 400 dpi gives
     * 2.7 and 5.85 inches, sqrt(7.29 + 34.2225) = 6.443, so 6.44.
     */
    public double getDeviceScreenInch(Point point) {
        WindowManager wm = (WindowManager)this.applicationContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        // Null means the current display, measured as the real size in portrait order.
        if(point==null) {
            point = this.getDeviceScreenResolution();
        }

        int x_pixel = point.x;
        int y_pixel = point.y;
        float x_inch = x_pixel / dm.xdpi;
        float y_inch = y_pixel / dm.ydpi;
        // Multiplying by 100, rounding, then dividing by 100 keeps two decimals.
        double inch = (double)Math.round(Math.sqrt(Math.pow(x_inch, 2) + Math.pow(y_inch, 2)) * 100d ) / 100d;

        return inch;
    }

    /**
     * Uses the real size, system bars included, and falls back to the metrics if getRealSize
     * throws. The shorter side always comes first, so 2340 x 1080 in landscape returns (1080,
     * 2340).
     */
    public Point getDeviceScreenResolution() {
        Display display = ((WindowManager) this.applicationContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int deviceWidth = metrics.widthPixels;
        int deviceHeight = metrics.heightPixels;
        try {
            Point size = new Point();
            display.getRealSize(size); // or getSize(size)
            deviceWidth = size.x;
            deviceHeight = size.y;
        } catch (Exception e) {
        }

        Point point = new Point();
        if (deviceWidth > deviceHeight) {
            point.set(deviceHeight, deviceWidth);
        } else {
            point.set(deviceWidth, deviceHeight);
        }

        return point;
    }

    /**
     * At 6.9 inches and above the device is a tablet; 6.44 gives "Mobile".
     */
    public String getDeviceType(double screen_inch) {
        return screen_inch >= 6.9 ? "Tablet" : "Mobile";
    }

    /**
     * Builds a new TrackerFactory and tracker collection on each call, tagged with the current
     * user id dimension.
     */
    public Tracker getTrackers(String screenName) {
        String userId = BasicTracker.getGlobalCustomVariables().getDimension(GlobalDimension.USER_ID);

        Tracker tracker = new TrackerFactory(this.applicationContext).getTracker(screenName, userId);
        return tracker;
    }

    /**
     * Builds "<event_action>-<type> :" followed by details for the type. Example: "send",
     * customEvent, category "video", action "play" gives "send-customEvent :video-play". A missing
     * "type" entry throws NullPointerException.
     */
    public String getMessageOfEvent(String event_action, Map<String, String> mapper) {
        String type = mapper.get("type");
        StringBuffer stringBuffer = new StringBuffer(event_action + "-" + type + " :");

        if (type.equals("timingEvent") || type.equals("customEvent")) {
            stringBuffer.append(mapper.get("category") + "-" + mapper.get("action"));
        } else if (type.equals("screen")) {

        } else if (type.equals("socialInteraction")) {
            // A screen type adds nothing after the colon, and unknown types add nothing either.
            stringBuffer.append(mapper.get("socialNetwork") + "-" + mapper.get("socialAction"));
        }
        return stringBuffer.toString();
    }
}
