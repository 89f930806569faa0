/*
 * Converts an already-parsed XML element tree for one VAST Ad element into typed ad objects,
 * returning either an InLineAd or a WrapperAd from parseAd. parseAd first reads the fields both ad
 * kinds share, then branches. It hands each Creative to parseAdBase and each Linear to
 * parseTrackingAndClicks, which uses parseTrackingEvent for individual Tracking entries. Every
 * lookup goes through the small child and attribute helpers, which throw with a descriptive
 * message when a required element or attribute is missing or repeated. The object holds no mutable
 * state; its only shared member is the precompiled time regex used by parseTimeOffset.
 */
package unnamed

object VastXmlParser {

    /**
     * Matches two-digit hours, minutes and seconds with an optional three-digit millisecond group.
     * It is used with find, so the match may sit anywhere inside the text rather than having to
     * cover all of it.
     */
    private val timePattern = Regex("(\\d{2}):(\\d{2}):(\\d\\d)(?:\\.(\\d{3}))?")

    /**
     * Reads the TrackingEvents and VideoClicks children of a Linear element. Inline linears embed
     * the result alongside their media, while wrapper creatives use it as their whole linear.
     */
    fun XmlElement.parseTrackingAndClicks(): TrackingAndClicks {
        // mapNotNull drops Tracking entries whose event name parseTrackingEvent does not
        // recognise. A missing TrackingEvents element gives an empty list rather than null.
        val trackingEvents = getOptionalChild("TrackingEvents")?.let { trackingEventsElement ->
            trackingEventsElement.getChildrenByName("Tracking").mapNotNull { trackingElement -> trackingElement.parseTrackingEvent() }
        } ?: emptyList()

        // Unlike the tracking list, videoClicks stays null when there is no VideoClicks child. A
        // second ClickThrough throws through getOptionalChild, while ClickTracking and CustomClick
        // may repeat or be absent.
        val videoClicks = getOptionalChild("VideoClicks")?.let { videoClicksElement ->
            VideoClicks(
                clickThrough = videoClicksElement.getOptionalChild("ClickThrough")?.let {
                    ClickThrough(id = it.getAttributeValue("id"), value = it.content)
                },
                clickTracking = videoClicksElement.getChildrenByName("ClickTracking")
                    .map { ClickTracking(id = it.getAttributeValue("id"), value = it.content) },
                customClick = videoClicksElement.getChildrenByName("CustomClick")
                    .map { CustomClick(id = it.getAttributeValue("id"), value = it.content) },
            )
        }

        return TrackingAndClicks(trackingEvents = trackingEvents, videoClicks = videoClicks)
    }

    /**
     * Collects the attributes and children that inline and wrapper creatives share, so both
     * branches of parseAd copy those fields from one place.
     */
    fun XmlElement.parseAdBase(): CreativeBase {
        // adId tries the spellings adId, AdID and adID in that order and keeps the first one
        // present. sequence and the numeric companion attributes go through toInt, so a
        // non-numeric value throws NumberFormatException. Companion width and height,
        // StaticResource creativeType and UniversalAdId idRegistry are required and throw if
        // absent. A UniversalAdId without an idValue attribute takes its element content instead.
        return CreativeBase(
            id = getAttributeValue("id"),
            adId = getAttributeValue("adId") ?: getAttributeValue("AdID") ?: getAttributeValue("adID"),
            sequence = getAttributeValue("sequence")?.toInt(),
            adUniversalID = getChildrenByName("UniversalAdId").map { adUniversalIdElement ->
                UniversalAdId2(
                    idRegistry = adUniversalIdElement.getAttributeValueRequired("idRegistry"),
                    idValue = adUniversalIdElement.getAttributeValue("idValue") ?: adUniversalIdElement.content,
                )
            },
            companionAds = getOptionalChild("CompanionAds")?.let { companionAdsElement ->
                companionAdsElement.getChildrenByName("Companion").map { companionElement ->
                    CompanionAd(
                        width = companionElement.getAttributeValueRequired("width").toInt(),
                        height = companionElement.getAttributeValueRequired("height").toInt(),
                        id = companionElement.getAttributeValue("id"),
                        assetHeight = companionElement.getAttributeValue("assetHeight")?.toInt(),
                        assetWidth = companionElement.getAttributeValue("assetWidth")?.toInt(),
                        expandedWidth = companionElement.getAttributeValue("expandedWidth")?.toInt(),
                        expandedHeight = companionElement.getAttributeValue("expandedHeight")?.toInt(),
                        apiFramework = companionElement.getAttributeValue("apiFramework"),
                        adSlotId = companionElement.getAttributeValue("adSlotID"),
                        pxratio = companionElement.getAttributeValue("pxratio")?.toInt(),
                        trackingEvents = companionElement.getOptionalChild("TrackingEvents")?.let { trackingEventsElement ->
                            trackingEventsElement.getChildrenByName("Tracking").mapNotNull { trackingElement -> trackingElement.parseTrackingEvent() }
                        } ?: emptyList(),
                        staticResources = companionElement.getChildrenByName("StaticResource").map { staticResourceElement ->
                            StaticResource(
                                creativeType = staticResourceElement.getAttributeValueRequired("creativeType"),
                                uri = staticResourceElement.content,
                            )
                        },
                        companionClickThrough = companionElement.getOptionalChild("CompanionClickThrough")?.let { companionClickThroughElement ->
                            CompanionClickThrough(
                                url = companionClickThroughElement.content,
                                id = companionClickThroughElement.getAttributeValue("id"),
                            )
                        },
                    )
                }
            } ?: emptyList(),
        )
    }

    /**
     * Returns null instead of throwing when the event name is not one of the TrackingEvent
     * entries, which lets callers skip unknown events; a missing event attribute still throws.
     */
    fun XmlElement.parseTrackingEvent(): TrackingEntry? {
        val eventStringValue = getAttributeValueRequired("event")
        // Compares exactly against each entry's event string, so the match is case-sensitive.
        val event = TrackingEvent.entries.find { it.event == eventStringValue } ?: return null
        // offset is kept as the raw attribute text and, unlike skipoffset, is not passed through
        // parseTimeOffset.
        val offset = getAttributeValue("offset")
        return TrackingEntry(
            event = event,
            uri = content,
            offset = offset,
        )
    }

    /**
     * Examines only direct children, in document order, and builds a fresh list on each call; a
     * name with no matches yields an empty list.
     */
    fun XmlElement.getChildrenByName(name: String): ArrayList<XmlElement> {
        return children
            .filterTo(ArrayList(), {
                it.name == name
            })
    }

    /**
     * Returns null for no match and the element for exactly one. Without the check, singleOrNull
     * would quietly return null for duplicates. Instead check throws, runCatching catches it, and
     * error rethrows an IllegalStateException whose message recounts the matches with a second
     * scan.
     */
    fun XmlElement.getOptionalChild(name: String): XmlElement? {
        return runCatching { getChildrenByName(name).also { check(it.size <= 1) }.singleOrNull() }
            .getOrElse { error("Expected single or none child \"$name\" but found ${getChildrenByName(name).size} on $this") }
    }

    /**
     * single throws for both zero and several matches, so the message covers either case, for
     * example "found 0" or "found 2".
     */
    fun XmlElement.getRequiredChild(name: String): XmlElement {
        return runCatching { getChildrenByName(name).single() }
            .getOrElse { error("Expected single child \"$name\" but found ${getChildrenByName(name).size} on $this") }
    }

    /**
     * Fails both when the attribute is missing and when the name appears more than once; the
     * message lists every attribute name present on the element.
     */
    fun XmlElement.getAttributeValueRequired(name: String): String {
        return runCatching { attributes.single { it.name == name }.value }
            .getOrElse { error("Expected single attribute \"$name\" but found ${attributes.map { it.name }} on $this.") }
    }

    /**
     * Returns the first attribute with that exact name, or null; unlike getAttributeValueRequired,
     * it does not detect duplicates.
     */
    fun XmlElement.getAttributeValue(name: String): String? {
        return attributes.find { it.name == name }?.value
    }

    /**
     * Parses one Ad element. InLine takes precedence: if an InLine child exists, any Wrapper
     * sibling is ignored. Otherwise exactly one Wrapper is required, and having neither throws.
     */
    fun XmlElement.parseAd(): VastAd {
        val inLine = getOptionalChild("InLine")
        val adBody = inLine ?: getRequiredChild("Wrapper")

        // id, conditionalAd, sequence and adType are read from the Ad element itself, while the
        // remaining shared fields come from adBody.
        val id = getAttributeValue("id")
        // Uses the lenient toBooleanCustom, so "1" gives true and "0" gives false.
        val conditionalAd = getAttributeValue("conditionalAd")?.toBooleanCustom()
        val sequence = getAttributeValue("sequence")?.toInt()
        // An adType value outside the AdType entries throws with the accepted list, rather than
        // being dropped as unknown tracking events are.
        val adType = getAttributeValue("adType")?.let { adTypeStringValue ->
            AdType.entries.find { it.type == adTypeStringValue }
                ?: error("Unknown adType `$adTypeStringValue`. Expected one of: `${AdType.entries.joinToString(transform = AdType::type)}`.")
        }
        // AdSystem is required for both ad kinds; if it is absent or repeated, the whole ad fails.
        val adSystem = adBody.getRequiredChild("AdSystem").let { adSystemElement ->
            AdSystem(
                value = adSystemElement.content,
                version = adSystemElement.getAttributeValue("version"),
            )
        }
        // Impression and Error may repeat or be absent, giving lists that may be empty.
        val impression = adBody.getChildrenByName("Impression").map { impressionElement ->
            Impression(
                value = impressionElement.content,
                id = impressionElement.getAttributeValue("id"),
            )
        }
        val errors = adBody.getChildrenByName("Error").map { it.content }
        // Pricing is optional, but when present it must carry both model and currency.
        val pricing = adBody.getOptionalChild("Pricing")?.let { pricingElement ->
            Pricing(
                model = pricingElement.getAttributeValueRequired("model"),
                currency = pricingElement.getAttributeValueRequired("currency"),
                value = pricingElement.content,
            )
        }
        val viewableImpression = adBody.getOptionalChild("ViewableImpression")?.let { viewableImpressionElement ->
            ViewableImpression(
                id = viewableImpressionElement.getAttributeValue("id"),
                viewable = viewableImpressionElement.getChildrenByName("Viewable").map { it.content },
                notViewable = viewableImpressionElement.getChildrenByName("NotViewable").map { it.content },
                viewUndetermined = viewableImpressionElement.getChildrenByName("ViewUndetermined").map { it.content },
            )
        }
        // An absent AdVerifications gives an empty list. Verification tracking keeps the raw event
        // string and is not filtered against TrackingEvent the way parseTrackingEvent filters.
        val adVerification = adBody.getOptionalChild("AdVerifications")?.let { adVerificationsElement ->
            buildList {
                // browserOptional uses the standard toBoolean, which yields true only for "true"
                // ignoring case. So "1" is false here, although toBooleanCustom would read it as
                // true.
                adVerificationsElement.getChildrenByName("Verification").forEach { verificationElement ->
                    add(
                        Verification(
                            vendor = verificationElement.getAttributeValueRequired("vendor"),
                            javaScriptResource = verificationElement.getChildrenByName("JavaScriptResource").map { javaScriptResourceElement ->
                                JavaScriptResource(
                                    apiFramework = javaScriptResourceElement.getAttributeValueRequired("apiFramework"),
                                    value = javaScriptResourceElement.content,
                                    browserOptional = javaScriptResourceElement.getAttributeValue("browserOptional")?.toBoolean(),
                                )
                            },
                            executableResource = verificationElement.getChildrenByName("ExecutableResource").map { executableResourceElement ->
                                ExecutableResource(
                                    apiFramework = executableResourceElement.getAttributeValueRequired("apiFramework"),
                                    type = executableResourceElement.getAttributeValueRequired("type"),
                                    value = executableResourceElement.content,
                                )
                            },
                            trackingEvent = verificationElement.getOptionalChild("TrackingEvents")?.let { trackingEventsElement ->
                                trackingEventsElement.getChildrenByName("Tracking").map { trackingElement ->
                                    VerificationTracking(
                                        event = trackingElement.getAttributeValueRequired("event"),
                                        uri = trackingElement.content,
                                    )
                                }
                            } ?: emptyList(),
                            verificationParameter = verificationElement.getChildrenByName("VerificationParameters").map { it.content },
                        )
                    )
                }
            }
        } ?: emptyList()
        // xmlEncoded likewise goes through the standard toBoolean, not toBooleanCustom.
        val adParameter = adBody.getOptionalChild("AdParameters")?.let { adParametersElement ->
            AdParameters(
                value = adParametersElement.content,
                xmlEncoded = adParametersElement.getAttributeValue("xmlEncoded")?.toBoolean(),
            )
        }

        // Only the inline branch requires Creatives, AdTitle, and a Duration and MediaFiles
        // element in each Linear; the wrapper branch treats Creatives as optional.
        if (inLine != null) {
            return InLineAd(
                id = id,
                conditionalAd = conditionalAd,
                sequence = sequence,
                adSystem = adSystem,
                error = errors,
                pricing = pricing,
                impression = impression,
                creatives = inLine.getRequiredChild("Creatives").getChildrenByName("Creative").map { creativeElement ->
                    val base = creativeElement.parseAdBase()
                    // Copies the base fields and adds a full linear when a Linear child exists; a
                    // Creative without Linear gets linear null.
                    InLineCreative(
                        id = base.id,
                        adId = base.adId,
                        sequence = base.sequence,
                        linear = creativeElement.getOptionalChild("Linear")?.let { linearElement ->
                            val (trackingEvents, videoClicks) = linearElement.parseTrackingAndClicks()
                            // Duration and skipoffset go through parseTimeOffset, so an unreadable
                            // time is reported and becomes 0.0 rather than throwing. Each
                            // MediaFile needs delivery, type, width and height. A delivery value
                            // not among the StreamingMode types throws. The skip offset is looked
                            // up under the lowercase attribute name skipoffset.
                            InlineLinear(
                                duration = linearElement.getRequiredChild("Duration").content.parseTimeOffset(),
                                mediaFiles = linearElement.getRequiredChild("MediaFiles").getChildrenByName("MediaFile").map { mediaFileElement ->
                                    MediaFile(
                                        uri = mediaFileElement.content,
                                        delivery = mediaFileElement.getAttributeValueRequired("delivery").let { deliveryTypeStringValue ->
                                            StreamingMode.entries.find { it.type == deliveryTypeStringValue }
                                                ?: error("Unknown deliveryType `$deliveryTypeStringValue`. Expected one of: `${StreamingMode.entries.joinToString(transform = StreamingMode::type)}`.")
                                        },
                                        type = mediaFileElement.getAttributeValueRequired("type"),
                                        width = mediaFileElement.getAttributeValueRequired("width").toInt(),
                                        height = mediaFileElement.getAttributeValueRequired("height").toInt(),
                                        bitrate = mediaFileElement.getAttributeValue("bitrate")?.toInt(),
                                        minBitrate = mediaFileElement.getAttributeValue("minBitrate")?.toInt(),
                                        maxBitrate = mediaFileElement.getAttributeValue("maxBitrate")?.toInt(),
                                        scalable = mediaFileElement.getAttributeValue("scalable")?.toBooleanCustom(),
                                        maintainAspectRatio = mediaFileElement.getAttributeValue("maintainAspectRatio")?.toBooleanCustom(),
                                        mediaType = mediaFileElement.getAttributeValue("mediaType"),
                                        codec = mediaFileElement.getAttributeValue("codec"),
                                        fileSize = mediaFileElement.getAttributeValue("fileSize")?.toLong(),
                                        apiFramework = mediaFileElement.getAttributeValue("apiFramework"),
                                    )
                                },
                                closedCaptionFile = linearElement.getRequiredChild("MediaFiles").getOptionalChild("ClosedCaptionFiles")?.let { closedCaptionFiles ->
                                    closedCaptionFiles.getChildrenByName("ClosedCaptionFile").map { closedCaptionFileElement ->
                                        ClosedCaptionFile(
                                            uri = closedCaptionFileElement.content,
                                            type = closedCaptionFileElement.getAttributeValue("type"),
                                            language = closedCaptionFileElement.getAttributeValue("language"),
                                        )
                                    }
                                } ?: emptyList(),
                                skipOffset = linearElement.getAttributeValue("skipoffset")?.parseTimeOffset(),
                                videoClicks = videoClicks,
                                trackingEvents = trackingEvents,
                            )
                        },
                        adUniversalID = base.adUniversalID,
                        companionAds = base.companionAds,
                    )
                },
                adTitle = inLine.getRequiredChild("AdTitle").content,
                description = inLine.getOptionalChild("Description")?.content,
                adType = adType,
                viewableImpression = viewableImpression,
                adVerification = adVerification,
                adServingId = inLine.getOptionalChild("AdServingId")?.content,
                advertiser = inLine.getOptionalChild("Advertiser")?.let { advertiserElement ->
                    Advertiser(
                        id = advertiserElement.getAttributeValue("id"),
                        value = advertiserElement.content,
                    )
                },
                expires = inLine.getOptionalChild("Expires")?.content?.toInt(),
                adParameter = adParameter,
            )
        }

        // Looks up the same Wrapper element that adBody already holds; this line is reached only
        // when there is no InLine child.
        val wrapper = getRequiredChild("Wrapper")
        // When the attributes are absent, followAdditionalWrappers defaults to true,
        // allowMultipleAds to false, and fallbackOnNoAd to null. A wrapper requires VASTAdTagURI
        // and keeps no title, description or media files.
        return WrapperAd(
            id = id,
            conditionalAd = conditionalAd,
            sequence = sequence,
            adSystem = adSystem,
            impression = impression,
            error = errors,
            pricing = pricing,
            creatives = wrapper.getOptionalChild("Creatives")?.let { creativesElement ->
                creativesElement.getChildrenByName("Creative").map { creativeElement ->
                    val base = creativeElement.parseAdBase()
                    // A wrapper creative's linear carries only the tracking events and video
                    // clicks from parseTrackingAndClicks, with no duration or media.
                    WrapperCreative(
                        id = base.id,
                        adId = base.adId,
                        sequence = base.sequence,
                        linear = creativeElement.getOptionalChild("Linear")?.parseTrackingAndClicks(),
                        adUniversalID = base.adUniversalID,
                        companionAds = base.companionAds,
                    )
                }
            } ?: emptyList(),
            vastAdTagUri = wrapper.getRequiredChild("VASTAdTagURI").content,
            followAdditionalWrappers = wrapper.getAttributeValue("followAdditionalWrappers")?.toBooleanCustom() ?: true,
            allowMultipleAds = wrapper.getAttributeValue("allowMultipleAds")?.toBooleanCustom() ?: false,
            fallbackOnNoAd = wrapper.getAttributeValue("fallbackOnNoAd")?.toBooleanCustom(),
            adType = adType,
            viewableImpression = viewableImpression,
            adVerification = adVerification,
            adParameter = adParameter,
        )
    }

    // "true"/"false" are taken literally; any other value is true unless it is "0".
    private fun String.toBooleanCustom(): Boolean {
        // Examples: "1" gives true, "0" gives false, and "True" fails the strict check and so also
        // gives true.
        return toBooleanStrictOrNull() ?: (this != "0")
    }

    /**
     * Converts an HH:MM:SS time with an optional .mmm part into a number of seconds as a Double.
     */
    fun String.parseTimeOffset(): Double {
        val match = timePattern.find(this)
        // A string with no match is reported through ErrorLog and yields 0.0, so callers get a
        // value instead of an exception.
        if (match == null) {
            ErrorLog.report("Expected time value in format HH:MM:SS.mmm but got $this")
            return 0.0
        } else {
            // When the optional millisecond group did not take part in the match, its value does
            // not parse as an Int, so it counts as 0.
            val (hours, minutes, seconds, milliseconds) = match.destructured
            // Example: "01:02:03.250" gives 3600 + 120 + 3 = 3723, plus 250 / 1000.0, so 3723.25.
            // A fraction such as ".5" does not fill the three-digit group, so "00:00:05.5" gives
            // 5.0.
            return ((hours.toInt() * 3600)
                + (minutes.toInt() * 60)
                + seconds.toInt()
                ).toDouble() + (milliseconds.toIntOrNull() ?: 0) / 1000.0
        }
    }
}
