package unnamed

import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

object AnalyticsLogging {

    var myContext:BaseApplication? = null

    fun logAnalyticsEvent(event: AnalyticsEvent2?) {
        if(event == null)
            return
        val eventDetails = MapUtils.copyToLinkedHashMap(event.asMap())
        // Each call gets a fresh event_id, which replaces any event_id that came from the event
        // map.
        eventDetails["event_id"] = UUID.randomUUID().toString()

        // Firebase gets the details without category and action, while the local log keeps both
        // keys.
        val firebaseEventDetails = LinkedHashMap(eventDetails)
        firebaseEventDetails.remove("category")
        firebaseEventDetails.remove("action")

        AnalyticsHolder.firebaseAnalytics.logEvent(
            event.eventName,
            firebaseEventDetails.toBundle(),
        )
        LocalEventLogger.logEvent(event.eventName, eventDetails)

    }

    fun logMapEvent(eventDetails: HashMap<String, Any>) {
        // This writes into the caller's map before the name check, so the map is changed even when
        // nothing is logged.
        eventDetails["event_id"] = UUID.randomUUID().toString()
        // Nothing is logged when eventName is absent or is not a String.
        val eventName = eventDetails["eventName"] as? String ?: return


        AnalyticsHolder.firebaseAnalytics.logEvent(
            eventName.toString(),
            eventDetails.toBundle(),
        )

        LocalEventLogger.logEvent(eventName, eventDetails)
    }
    fun logJsonEvent(
        json: Any?,
        ulEntry: String?,
        needEventIdKey: Boolean,
        shouldLogLocal: Boolean,
    ) {
        if(json == null)
            return
        // A non-String json throws ClassCastException, and malformed JSON text throws
        // JSONException.
        val jsonObj = JSONObject(json as String?)
        val eventDetails: HashMap<String, Any> = HashMap<String, Any>()

        // Incoming camelCase fields are stored under snake_case keys. Note that screenName is
        // stored as screen_group.
        if (jsonObj.has("eventName")) {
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
            eventDetails.put("event_id", jsonObj.getString("eventID"))
        }

        if (ulEntry != null) {
            eventDetails.put("ul_entry", ulEntry)
        }

        // Dimensions are applied after the fixed fields, so a dimension key such as eventName or
        // event_id overrides them.
        if (jsonObj.has("eventDimensions")) {
            val eventDimensions = jsonObj.getJSONArray("eventDimensions")
            val size = eventDimensions.length()
            if (size > 0) {
                for (i in 0..<size) {
                    // A dimension element that is not a JSONObject throws ClassCastException.
                    val eventDimension = eventDimensions.get(i) as JSONObject?
                    if (eventDimension != null && eventDimension.has("key") && !eventDimension.isNull(
                            "value")
                    ) {
                        var value = eventDimension.get("value")
                        // Array values are stored as their JSON text; logJsonScreenView keeps them
                        // as JSONArray.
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

        // Both log calls throw when eventName is missing or is not a String, whether it came from
        // a field or a dimension.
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

    fun logJsonScreenView(
        json: Any?,
        ulEntry: String?,
        needEventIdKey: Boolean,
        shouldLogLocal: Boolean,
    ) {
        // Only content, screen, id and dimension fields are read, and both sinks always use the
        // event name screenview.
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


    fun buildFloatKeyframes(animatable: AnimatableSource,
                            parseContext: ParseContext): ListDataSource<Float?> {
        return ListDataSource<Float?>(
            KeyframeParser.parseKeyframes(animatable, parseContext,
                1.0f, FloatValueParser.instance, false), 0)
    }

    fun buildPointKeyframes(
         evalContext: EvalContext,
         parseContext: ParseContext,
        isDp: Boolean,
    ): PointKeyframeAnimation2 {
        // When isDp is set, values are scaled by ScaleUtils.scale(); otherwise the scale is 1.0.
        return PointKeyframeAnimation2(KeyframeParser.parseKeyframes(evalContext, parseContext,
            if (isDp) ScaleUtils.scale() else 1.0f, CoroutineSupport.instance, false), 0)
    }


    fun buildShapeKeyframes(
         animatable: AnimatableSource,
         parseContext: ParseContext,
        dimensions: Int,
    ): ShapeKeyframeAnimation {
        val shapeDataFactory: ShapeDataFactory = ShapeDataFactory()
        // This must be set before parseKeyframes runs, because the parser uses this factory.
        shapeDataFactory.dimensionCount = dimensions

        val keyframes = KeyframeParser.parseKeyframes(
            animatable, parseContext, 1f, shapeDataFactory, false)

        // Throws when parseKeyframes returns null.
        for (i in keyframes!!.indices) {
            val kf = keyframes[i]
            val gradientStartColor = kf.startValue as GradientColor?
            val gradientEndColor = kf.endValue as GradientColor?
            if (gradientStartColor != null && gradientEndColor != null) {
                val positions1 = gradientStartColor.positions
                val positions2 = gradientEndColor.positions
                // Keyframes whose start and end have equal stop counts are left untouched, even if
                // the positions differ.
                if (positions1.size != positions2.size) {
                    // Merge both position sets so start and end share the same stops
                    val mergedLocations = FloatArray(positions1.size + positions2.size)
                    System.arraycopy(positions1, 0, mergedLocations, 0, positions1.size)
                    System.arraycopy(positions2, 0, mergedLocations, positions1.size, positions2.size)


                    // Sorting puts duplicates next to each other, so the loop below only needs to
                    // compare neighbours.
                    mergedLocations.sort()

                    // Get rid of duplicate position values.
                    var uniqueCount = 0
                    // NaN is unequal to every float, so the first element is always kept.
                    var previous = Float.NaN
                    for (j in mergedLocations.indices) {
                        if (mergedLocations[j] != previous) {
                            mergedLocations[uniqueCount++] = mergedLocations[j]
                            previous = mergedLocations[j]
                        }
                    }

                    // Example: stops [0, 0.5, 1] and [0, 1] merge to [0, 0, 0.5, 1, 1], leaving
                    // [0, 0.5, 1].
                    val finalLocations =
                        mergedLocations.copyOfRange(0, uniqueCount)

                    val start = gradientStartColor.resample(finalLocations)
                    val end = gradientEndColor.resample(finalLocations)

                    keyframes[i] = Keyframe(start, end)
                }
            }
        }

        return ShapeKeyframeAnimation(keyframes, 0)
    }

    fun buildPathKeyframes(animatable: EvalContext?,
                           parseContext: ParseContext?): AdComponent {
        return AdComponent(
            KeyframeParser.parseKeyframes(animatable, parseContext,
                1.0f, PathValueParser.instance, false), 0)
    }

    fun buildColorKeyframes(animatable: AnimatableSource?,
                            parseContext: ParseContext?): ColorKeyframeAnimation {
        // Unlike the other builders, this always applies ScaleUtils.scale() and passes true as the
        // final argument.
        return ColorKeyframeAnimation(
            KeyframeParser.parseKeyframes(animatable, parseContext,
                ScaleUtils.scale(), ColorValueParser.instance, true), 0)
    }

}
