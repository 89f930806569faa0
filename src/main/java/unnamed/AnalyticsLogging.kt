/*
 * Sends analytics events both to Firebase Analytics and to LocalEventLogger, starting from a typed
 * event, a ready-made map or a JSON string. Each path puts an event_id into its detail map, turns
 * the map into a Bundle for Firebase and hands the same map to the local logger. The two JSON
 * paths rename camelCase JSON keys to snake_case detail keys and flatten the eventDimensions array
 * into extra entries. In those two paths, two boolean flags decide which of the two sinks receive
 * the event.
 */
package unnamed

import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

object AnalyticsLogging {

    var myContext:BaseApplication? = null

    @JvmStatic
    fun logAnalyticsEvent(event: AnalyticsEvent2?) {
        if(event == null)
            return
        val eventDetails = MapUtils.copyToLinkedHashMap(event.asMap())
        eventDetails["event_id"] = UUID.randomUUID().toString()

        // Firebase gets a second map without category and action, while the local logger receives
        // eventDetails with both keys still present.
        val firebaseEventDetails = LinkedHashMap(eventDetails)
        firebaseEventDetails.remove("category")
        firebaseEventDetails.remove("action")

        AnalyticsHolder.firebaseAnalytics.logEvent(
            event.eventName,
            firebaseEventDetails.toBundle(),
        )
        LocalEventLogger.logEvent(event.eventName, eventDetails)

    }

    @JvmStatic
    fun logMapEvent(eventDetails: HashMap<String, Any>) {
        // This writes into the caller's map, replacing any existing event_id, and it does so
        // before the name check, so the map changes even when nothing is logged.
        eventDetails["event_id"] = UUID.randomUUID().toString()
        // If eventName is missing or is not a String, the method returns without logging;
        // eventName also stays inside the details that are sent.
        val eventName = eventDetails["eventName"] as? String ?: return


        AnalyticsHolder.firebaseAnalytics.logEvent(
            eventName,
            eventDetails.toBundle(),
        )

        LocalEventLogger.logEvent(eventName, eventDetails)
    }
    /**
     * json must be a String holding a JSON object: any other type fails the cast, and malformed
     * text makes the JSONObject constructor throw.
     */
    @JvmStatic
    fun logJsonEvent(
        json: Any?,
        ulEntry: String?,
        needEventIdKey: Boolean,
        shouldLogLocal: Boolean,
    ) {
        if(json == null)
            return
        val jsonObj = JSONObject(json as String?)
        val eventDetails: HashMap<String, Any> = HashMap<String, Any>()

        if (jsonObj.has("eventName")) {
            // eventName keeps its key, and the fields below are renamed, for example eventGroup to
            // event_group and screenName to screen_group.
            eventDetails.put("eventName", jsonObj.getString("eventName"))
        }

        if (jsonObj.has("eventGroup")) {
            eventDetails.put("event_group", jsonObj.getString("eventGroup"))
        }

        if (jsonObj.has("eventCategory")) {
            eventDetails.put("event_category", jsonObj.getString("eventCategory"))
        }

        if (jsonObj.has("eventAction")) {
            eventDetails.put("event_action", jsonObj.getString("eventAction"))
        }

        if (jsonObj.has("eventLabel")) {
            eventDetails.put("event_label", jsonObj.getString("eventLabel"))
        }

        if (jsonObj.has("contentGroup")) {
            eventDetails.put("content_group", jsonObj.getString("contentGroup"))
        }

        if (jsonObj.has("screenName")) {
            eventDetails.put("screen_group", jsonObj.getString("screenName"))
        }

        if (jsonObj.has("eventID")) {
            // An eventID taken from the JSON wins over the random id added below, but a dimension
            // whose key is "event_id" can still replace it.
            eventDetails.put("event_id", jsonObj.getString("eventID"))
        }

        // ul_entry is stored before the dimensions are read, so a dimension with key "ul_entry"
        // overwrites it.
        if (ulEntry != null) {
            eventDetails.put("ul_entry", ulEntry)
        }

        if (jsonObj.has("eventDimensions")) {
            val eventDimensions = jsonObj.getJSONArray("eventDimensions")
            val size = eventDimensions.length()
            if (size > 0) {
                for (i in 0..<size) {
                    // Each array element is cast to JSONObject; entries with no key or a null
                    // value are skipped, so {"key":"tier","value":3} adds tier=3.
                    val eventDimension = eventDimensions.get(i) as JSONObject?
                    if (eventDimension != null && eventDimension.has("key") && !eventDimension.isNull(
                            "value")
                    ) {
                        var value = eventDimension.get("value")
                        // An array value is stored as its JSON text, so [1,2] becomes the string
                        // "[1,2]".
                        if (value is JSONArray) {
                            value = value.toString()
                        }
                        val key = eventDimension.getString("key")
                        eventDetails.put(key, value)
                    }
                }
            }
        }

        // Add unique event id if not present
        if (!eventDetails.containsKey("event_id")) {
            eventDetails.put("event_id", UUID.randomUUID().toString())
        }

        // needEventIdKey decides whether Firebase receives the event; the !! throws if the JSON
        // gave no eventName.
        if (needEventIdKey) {
            AnalyticsHolder.firebaseAnalytics.logEvent(
                (eventDetails["eventName"] as String?)!!,
                eventDetails.toBundle(),
            )
        }

        if (shouldLogLocal) {
            LocalEventLogger.logEvent((eventDetails["eventName"] as String?)!!, eventDetails)
        }
    }

    /**
     * Works like logJsonEvent, but reads only contentGroup, screenName, eventID, ul_entry and the
     * dimensions, and always logs under the name "screenview".
     */
    @JvmStatic
    fun logJsonScreenView(
        json: Any?,
        ulEntry: String?,
        needEventIdKey: Boolean,
        shouldLogLocal: Boolean,
    ) {
        if(json == null)
            return
        val jsonObj = JSONObject(json as String?)
        val eventDetails: HashMap<String, Any> = HashMap<String, Any>()

        if (jsonObj.has("contentGroup")) {
            eventDetails.put("content_group", jsonObj.getString("contentGroup"))
        }

        if (jsonObj.has("screenName")) {
            eventDetails.put("screen_group", jsonObj.getString("screenName"))
        }

        if (jsonObj.has("eventID")) {
            eventDetails.put("event_id", jsonObj.getString("eventID"))
        }

        if (ulEntry != null) {
            eventDetails.put("ul_entry", ulEntry)
        }

        if (jsonObj.has("eventDimensions")) {
            val eventDimensions = jsonObj.getJSONArray("eventDimensions")
            val size = eventDimensions.length()
            if (size > 0) {
                for (i in 0..<size) {
                    val eventDimension = eventDimensions.get(i) as JSONObject?
                    if (eventDimension != null && eventDimension.has("key") && !eventDimension.isNull(
                            "value")
                    ) {
                        val key = eventDimension.getString("key")
                        // Dimension values pass through unchanged here, so a JSONArray is not
                        // turned into text as it is in logJsonEvent.
                        eventDetails.put(key, eventDimension.get("value"))
                    }
                }
            }
        }

        // Add unique event id if not present
        if (!eventDetails.containsKey("event_id")) {
            eventDetails.put("event_id", UUID.randomUUID().toString())
        }
        if (needEventIdKey){
            AnalyticsHolder.firebaseAnalytics.logEvent(
                "screenview",
                eventDetails.toBundle(),
            )
        }


        if (shouldLogLocal) {
            LocalEventLogger.logEvent("screenview", eventDetails)
        }
    }

}
