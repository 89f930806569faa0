/*
 * Lists VAST error codes, each pairing a numeric code with a readable message. The hundreds digit
 * groups them: 1xx for XML and schema problems, 2xx for trafficking mismatches, 3xx for wrapper
 * chains, 4xx for linear ads, 5xx for non-linear ads, 6xx for companions, and 9xx for undefined,
 * VPAID and InteractiveCreativeFile errors. No lookup from a number back to an entry is defined
 * here.
 */
package unnamed

/**
 * errorCode is separate from ordinal: XmlParsingError has ordinal 0 but code 100, so store and
 * compare entries by errorCode.
 */
enum class VastErrorCode(val errorCode: Int, val errorMessage: String) {
    XmlParsingError(
        100, "XML parsing error."
    ),
    VastSchemaValidationError(
        101, "VAST schema validation error."
    ),
    UnsupportedVastVersionError(
        102, "VAST version of response not supported."
    ),

    /**
     * Trafficking codes 200–206 cover ads the player received but cannot use as delivered, because
     * of the wrong type, linearity, duration, size or category.
     */
    TraffickingErrorUnexpectedAdType(
        200, ("Trafficking error. "
                + "Media player received an Ad type that it was not expecting and/or cannot play.")
    ),
    TraffickingErrorInvalidLinearity(
        201,
        "Media player expecting different linearity."
    ),
    TraffickingErrorInvalidDuration(
        202, "Media player expecting different duration."
    ),
    TraffickingErrorInvalidSize(
        203, "Media player expecting different size."
    ),
    TraffickingErrorMissingAdCategory(
        204, "Ad category was required but not provided."
    ),
    TraffickingErrorBlockedAdCategories(
        205,
        "Inline Category violates Wrapper BlockedAdCategories."
    ),
    TraffickingErrorAdBreakShortened(
        206, "Ad Break shortened. Ad was not served."
    ),
    /**
     * Wrapper codes 300–304 concern following Wrapper responses toward an InLine ad: timeouts, too
     * many hops, no final response, or a display that never happened.
     */
    GeneralWrapperError(
        300, "General Wrapper error."
    ),
    WrapperErrorTimeout(
        301, ("Timeout of VAST URI provided in Wrapper element, or of "
                + "VAST URI provided in a subsequent Wrapper element. (URI was either unavailable or "
                + "reached a timeout as defined by the media player.)")
    ),
    /**
     * The wrapper limit itself is not held here; the message leaves it to the media player.
     */
    WrapperErrorTooManyWrappers(
        302,
        "Wrapper limit reached, as defined by the media player. "
                + "Too many Wrapper responses have been received with no InLine response."
    ),
    WrapperErrorNoVastResponse(
        303, "No VAST response after one or more Wrappers."
    ),
    WrapperErrorFailedToDisplayAd(
        304, ("InLine response returned ad unit that "
                + "failed to result in ad display within defined time limit.")
    ),

    // Linear errors.
    GeneralLinearError(
        400, "General Linear error. Media player is unable to display the Linear Ad."
    ),
    /**
     * Linear codes run from 400 to 411 but skip 404, so a code cannot be worked out from an
     * entry's position in its group.
     */
    FileNotFoundLinearError(
        401, "File not found. Unable to find Linear/MediaFile from URI."
    ),
    TimeoutLinearError(
        402, "Timeout of MediaFile URI."
    ),
    UnsupportedMediaFileLinearError(
        403, ("Couldn’t find MediaFile that is "
                + "supported by this media player, based on the attributes of the MediaFile element.")
    ),
    ProblemDisplayingMediaFileLinearError(
        405,
        ("Problem displaying MediaFile. "
                + "Media player found a MediaFile with supported "
                + "type but couldn’t display it. MediaFile may include: unsupported codecs, "
                + "different MIME type than MediaFile@type, unsupported delivery method, etc.")
    ),
    /**
     * Codes 406, 407 and 411 deal with mezzanine files: 406 means missing, 407 still downloading,
     * and 411 present but not meeting the required specification.
     */
    MissingMezzanineLinearError(
        406, ("Mezzanine was required but not provided. "
                + "Ad not served.")
    ),
    MezzanineBeingDownloadedLinearError(
        407, ("Mezzanine is in the process of "
                + "being downloaded for the first time. Download may take several hours. "
                + "Ad will not be served until mezzanine is downloaded and transcoded."
        )
    ),
    /**
     * The message marks 408 as deprecated along with conditionalAd, but the entry is still
     * defined.
     */
    ConditionalAdRejectedLinearError(
        408,
        "Conditional ad rejected. (deprecated along with conditionalAd)"
    ),
    InteractiveUnitNotExecutedLinearError(
        409,
        "Interactive unit in the InteractiveCreativeFile node was not executed."
    ),
    VerificationUnitNotExecutedLinearError(
        410,
        "Verification unit in the Verification node was not executed."
    ),
    InvalidMezzanineLinearError(
        411, ("Mezzanine was provided as required, but file did "
                + "not meet required specification. Ad not served."
        )
    ),
    // NonLinear errors.
    GeneralNonLinearAdsError(
        500, "General NonLinearAds error."
    ),
    /**
     * Non-linear codes 501–503 separate a size misfit from a fetch failure and from having no
     * resource of a supported type.
     */
    InvalidNonLinearAdSizeError(
        501, ("Unable to display NonLinearAd because "
                + "creative dimensions do not align with creative display area (i.e. creative "
                + "dimension too large).")
    ),
    NonLinearAdResourceNotFoundError(
        502, "Unable to fetch NonLinearAds/NonLinear resource."
    ),
    NonLinearResourceNotFound(
        503, "Couldn't find NonLinear resource with supported type."
    ),
    // Companion errors.
    GeneralCompanionAdsError(
        600, "General CompanionAds error."
    ),
    /**
     * Companion codes 601–604 follow the same split as the non-linear ones: dimensions, required
     * display, fetch and supported type.
     */
    CompanionAdsDimensionError(
        601, ("Unable to display Companion because "
                + "creative dimensions do not fit within Companion display area "
                + "(i.e., no available space).")
    ),
    UnableToDisplayRequiredCompanion(
        602, "Unable to display required Companion."
    ),
    UnableToFetchCompanionResource(
        603, "Unable to fetch CompanionAds/Companion resource."
    ),
    CompanionResourceNotFound(
        604, "Couldn't find Companion resource with supported type."
    ),

    /**
     * 900 is the catch-all for failures that match no more specific code.
     */
    UndefinedError(900, "Undefined Error."),

    // These are the errors that are used for VPAID specific errors.
    GeneralVpaidError(
        901, "General VPAID error."
    ),

    // These are the errors that are used for InteractiveCreativeFile specific errors.
    InteractiveCreativeFileError(
        902, ("General InteractiveCreativeFile error code.")
    ),
}
