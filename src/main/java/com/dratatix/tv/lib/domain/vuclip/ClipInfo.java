/*
 * A plain mutable data holder for one clip: it declares a block of public string key constants,
 * then keeps the clip's text, numeric and flag values in fields that are read and written only
 * through matching get and set methods. The class has no constructor of its own, so Java's default
 * no-argument constructor creates every instance, with reference fields null, numbers zero and
 * booleans false. The only exceptions are isEpisodic, which starts as false, and paid, which
 * starts as the text "false". No method validates, converts or links one field to another, and
 * nothing is synchronized. A caller fills an instance through setters, and it can hold a list of
 * further ClipInfo objects.
 */
package com.dratatix.tv.lib.domain.vuclip;

import com.bitmovin.player.api.metadata.Metadata;

import java.util.List;

/**
 * Every getter returns its field exactly as last stored and every setter overwrites it without
 * checks, so null, empty or out-of-range values pass straight through. Any rule about which fields
 * must be set, or in what order, is up to the callers.
 */
public class ClipInfo {

    /**
     * The constants from here down are plain string keys. No getter or setter in this class reads
     * them, so a key's text and the field of similar name are independent; for example
     * CONCURRENTSTREAMS is "concurrentstreams" while its closest field is concurrentStreamsType.
     * Because each is a public static final String set from a literal, Java treats it as a
     * compile-time constant and inlines its text into other classes when they compile. Changing a
     * value here therefore only reaches callers after they are recompiled.
     */
    public static final String HLS_FILE_STR = "hlsfile";
    public static final String JW_HLS_FILE = "jwhlsfile";
    public static final String MPDCK_FILE_STR = "mpdckfile";
    public static final String S3URL = "s3url";

    /**
     * This constant holds a file suffix rather than a key, and it includes the leading dot. Its
     * text is the usual extension of an HLS playlist file.
     */
    public static final String HLS_EXTENSION = ".m3u8";
    public static final String TCID_16X9 = "tcid_16x9";
    public static final String TCID_16X9_T = "tcid_16x9_t";
    public static final String TCID_2X3 = "tcid_2x3";
    public static final String TCID_2X3_T = "tcid_2x3_t";
    public static final String YOUTUBE_THUMBNAIL_URL_STR = "turl";
    public static final String ACTOR_STR = "actor";
    public static final String ACTRESS_STR = "actress";
    public static final String ADULEEXPLICITLYRIC_STR = "aduleexplicitlyric";
    public static final String ADULTEXPLICITVISUA_STR = "adultexplicitvisua";
    public static final String ADULTNONADULT_STR = "adultnonadult";
    public static final String ARGS_STR = "args";
    public static final String BROADCASTER_STR = "broadcaster";
    public static final String CATEGORY_ID_STR = "category_id";
    public static final String CID_STR = "cid";
    public static final String COMPLETE_STR = "complete";
    public static final String CPCHANNEL_STR = "cpchannel";
    public static final String DESCRIPTION_STR = "description";
    public static final String DIRECTOR_STR = "director";
    public static final String EDITORRATING_STR = "editorrating";
    public static final String EPISODIC_STR = "is_episodic";
    /**
     * Flags in this class are often kept as text, and paid starts as the same text as FALSE.
     * Compare against these constants with equals rather than ==, because == compares String
     * references and can be false for equal text built at run time.
     */
    public static final String TRUE = "true";
    public static final String FALSE = "false";
    public static final String EPISODENO = "episodeno";
    public static final String GENDERRELEVANCE_STR = "genderrelevance";
    public static final String HREF = "href";
    public static final String LANGUAGE_STR = "language";
    public static final String MOVIEALBUMSHOWNAME_STR = "moviealbumshowname";
    public static final String MUSICDIRECTOR_STR = "musicdirector";

    public static final String ORIGINALS_STR = "originals";
    public static final String ORIGINAL_TRIGGER = "original_trigger";
    public static final String PAID_STR = "paid";
    public static final String PARTNER_STR = "partner";
    public static final String PREMIUM_STR = "premium";
    public static final String PRODUCER_STR = "producer";
    public static final String PROFILE_COUNT_STR = "profile_count";
    public static final String QUALITY_STR = "quality";
    /**
     * There are seven numbered size keys, one per sizeVp field. Each size field is stored as a
     * String, so a caller that needs a number must parse it. Parsing null or non-numeric text with
     * Integer.parseInt or Long.parseLong throws NumberFormatException.
     */
    public static final String SIZE_VP1_STR = "size_vp1";
    public static final String SIZE_VP2_STR = "size_vp2";
    public static final String SIZE_VP3_STR = "size_vp3";
    public static final String SIZE_VP4_STR = "size_vp4";
    public static final String SIZE_VP5_STR = "size_vp5";
    public static final String SIZE_VP6_STR = "size_vp6";
    public static final String SIZE_VP7_STR = "size_vp7";
    public static final String SLUG_STR = "slug";
    public static final String SINGER_STR = "singer";
    public static final String TRIVIA_STR = "trivia";
    public static final String TITLE_STR = "title";
    public static final String T_DIR_FOR_WHOLE_STR = "tdirforwhole";
    public static final String T_VER_STR = "tver";
    public static final String IMPRESSIONS_STR = "impressions";
    public static final String VIDEOVIEWSIMPRESSIONS_STR = "videoviewsimpressions";
    public static final String NUMLIKES_STR = "numlikes";
    public static final String NUMBEROFSEARCH_STR = "numberofsearch";
    public static final String VIDEOVIEWS_STR = "videoviews";
    /**
     * Two keys with different spellings exist for the year of release, and each has its own field
     * further down. Setting one field never updates the other.
     */
    public static final String YEAR_OF_RELEASE_STR = "year_of_release";
    public static final String YEAROFRELEASE_STR = "yearofrelease";
    public static final String WRITER_STR = "writer";
    public static final String PROFILE_FOR_WHOLE_STR = "profile_whole";
    public static final String PREFIX_FOR_WHOLE_STR = "prefix_for_whole";
    public static final String IS_SECURE_DOWNLOAD = "is_secure_download";
    public static final String CLIP_EXTRA_ONE = "clip_extra_one";
    public static final String CLIP_EXTRA_TWO = "clip_extra_two";
    public static final String ICONDIR = "icondir";
    public static final String ICONMAXIDX = "iconmaxidx";
    public static final String AVP_MAP_STR = "avp_map";
    public static final String AVAILABLESUBS_STR = "availablesubs";
    public static final String CLIP_ID = "clip_id";
    public static final String CLIP_SESSION_ID = "clip_session_id";
    public static final String CLIP_TRIGGER_ID = "clip_trigger_id";
    public static final String DEVICE = "device";
    public static final String CLIP_META = "clip_meta";
    public static final String CLIP_RECOMMEND = "clip_recommend";
    public static final String CLIP_CONTENT_TYPE = "contenttype";
    public static final String CLIP_SESSION_DURATION = "clip_session_duration";
    /**
     * Unlike the surrounding lower-case keys, this value starts with a capital letter. Any
     * case-sensitive comparison must use it exactly as written.
     */
    public static final String CLIP_TABLE_NAME = "Clip";
    public static final String CONTENT_LENGTH = "content_length";
    public static final String DOWNLOADED_URL = "downloaded_url";
    public static final String DOWNLOAD_STATUS = "download_status";
    public static final String DOWNLOAD_PROGRESS = "download_progress";
    public static final String DOWNLOAD_BYTES = "downloaded_bytes";
    public static final String DOWNLOAD_DES = "des";
    public static final String EXECUTION_DATE = "execution_date";
    public static final String PLATFORM = "platform";
    public static final String PRODUCT = "product";
    public static final String LOCAL_PATH = "localpath";
    public static final String POSTER_CID = "poster_cid";
    public static final String PREF_THUMB = "preferred_thumb";
    public static final String IMAGE_PATH = "image_path";
    public static final String SPECIAL_PAID = "special_paid";
    public static final String DEAL_TYPE = "deal_type";
    public static final String CUE_POINTS = "cue_points";
    public static final String CUE_POINTS_ALG = "cue_points_alg";
    public static final String DURATION_STR = "duration";

    /**
     * These keys are camelCase while most others are lower case or snake_case. String equality is
     * case-sensitive, so "isAdsAllowed" and "isadsallowed" are different keys.
     */
    public static final String IS_ADS_ALLOWED = "isAdsAllowed";
    public static final String URL_PATH_STR = "url_path";
    public static final String TAGTEXTCOLOR = "tagTextColor";
    public static final String TAGTEXT = "tagText";
    public static final String TAGCOLOR = "tagColor";
    public static final String THUMBNAILBGCOLOR = "thumbnailBgColor";
    public static final String DEAL_REGION = "deal_region";
    public static final String VERIMATRIX_LOCAL_PATH = "verimatrixlocalpath";

    public static final String GEO = "geo";
    public static final String DRM_STR = "drm";

    public static final String STANDARD = "standard";
    public static final String CHARACTER_NAME = "character_name";
    public static final String CONTAINER_TYPE = "containertype";
    public static final String BOX_OFFICE_COLLECTIONS = "box_office_collections";
    public static final String SID = "sid";

    /**
     * The download-rights values are stored in mixed types. downloadExpiryTimestamp and
     * downloadExpiryDuration are Strings, while downloadCompletedTime and
     * playbackDownloadExpiryDuration are longs that default to 0. A caller doing time arithmetic
     * must parse the String ones first.
     */
    public static final String DOWNLOAD_EXPIRY_TIMESTAMP = "download_expiry_timestamp";
    public static final String DOWNLOAD_EXPIRY_DURATION = "download_expiry_duration";
    public static final String DOWNLOAD_RIGHTS = "download_rights";
    public static final String DOWNLOAD_COMPLETED_TIME = "download_completed_time";
    public static final String PLAYBACK_INITIATION_DOWNLOAD_EXPIRY = "playback_initiation_download_expiry";
    public static final String NUMBER_OF_DEVICES = "number_of_devices";
    public static final String CONCURRENTSTREAMS = "concurrentstreams";
    public static final String SIMULTANEOUS = "simultaneous";
    public static final String START_DATE = "start_date";
    public static final String END_DATE = "end_date";
    public static final String RELEASE_DATE = "release_date";
    public static final String VOD_TYPE = "vod_type";
    public static final String NUMSHARES = "numshares";
    public static final String LOGIC_CONTAINER = "logic_container";
    public static final String SELECTION_CONTAINER = "selection_container";
    public static final String CURATION_CONTAINER = "curation_container";
    /**
     * The two language-list keys map to fields named dubbedLanguages and subtitleLangauges. Those
     * fields are single Strings, so any list structure inside the text is left to callers.
     */
    public static final String DUBBED_LANG = "dubbed_languages";
    public static final String SUBTITLE_LANG = "available_subtitle_languages";
    public static final String COUNTRY_ORIGIN = "country_origin";
    public static final String DISPLAY_AGE_RATING = "display_age_rating";
    public static final String INTERNAL_AGE_RATING = "internal_age_rating";
    public static final String CONTENT_AGE_RATING = "content_age_rating";
    public static final String INTERNAL_CONTENT_RATING = "internal_content_rating";

    /**
     * The PLAYLIST_ID key is "playlist_id", but the matching field is spelled playlistid, without
     * an underscore. Nothing connects the two automatically.
     */
    public static final String MOOD = "mood";
    public static final String PLAYLIST_ID = "playlist_id";

    // Whole clip attributes
    private String class_item;
    private String language;
    private String moodType;
    private String hrefPath;
    private String tDirForWhole;
    private String cpchannel;
    private String imagePath;
    /**
     * No key constant above has the text "type", so this field is filled only by callers that use
     * setType directly.
     */
    private String type;
    private String tcid16X9;
    private String tcid16X9T;
    private String tcid2X3;
    private String tcid2X3T;
    private String posterCid;
    /**
     * The cue points are held as one String, with the separate cuePointsAlg field next to it.
     * Neither field is parsed or checked here, so the format of the text is whatever the caller
     * stored.
     */
    private String cue_points;
    private String youtubeThumbnailURL;
    /**
     * The cid, tcid and tcid16X9 fields are separate. Setting one leaves the others unchanged, and
     * posterCid and spotlightTcid16X9 are also independent values.
     */
    private String cid;

    /**
     * Episodic support
     */
    private Boolean isEpisodic = false;
    /**
     * The episode number is text, not an int, so leading zeros or non-digits are kept as given. It
     * does not depend on isEpisodic: a clip can carry an episode number while getEpisodic still
     * returns false.
     */
    private String episodeNum;
    private String categoryId;

    private String productType;
    private String iconMaxIdxSize;
    private String specialPaid;
    private String dealType;
    /**
     * This is the only String field with a non-null starting value. A new instance reports "false"
     * from getPaid until setPaid runs, and setPaid(null) replaces that default with null.
     */
    private String paid = "false";
    private String prefixForWhole;
    private String profileForWhole;
    /**
     * This count defaults to 0, so a value never set cannot be told apart from a real count of
     * zero.
     */
    private int profileCount;
    /**
     * dealRegion and allowedRegions are two independent Strings. Neither is derived from the
     * other, and no region list is parsed here.
     */
    private String dealRegion;
    private String allowedRegions;
    private String iconDirDimensions;

    // Clip attributes
    private String clipSessionId;
    private String clipTriggerId;
    private String clipExtraOne;
    private String clipExtraTwo;


    private String actor;
    private String actress;
    private String aduleexplicitlyric;
    private String adultexplicitvisua;
    private String adultnonadult;
    private String args;
    private String cuePointsAlg;
    private String bgcolor;
    private String broadcaster;
    private String clipMeta;
    private String clipRecommend;
    private String clipcontenttype;
    private String complete;
    private String description;
    private String director;
    private String editorrating;
    private String genderrelevance;
    private String genre;
    private String genreName;
    private String moviealbumshowname;
    private String musicdirector;
    private String originals;
    private String partner;
    /**
     * Unlike most fields, this one has package-private access, so classes in the same package can
     * read or write it directly as well as through getPlaylistid and setPlaylistid.
     */
    String playlistid;
    private String playlisttitle;
    private String producer;
    /**
     * quality is an int that defaults to 0. The QUALITY_STR key suggests it may arrive as text,
     * but this field only accepts an int, so any conversion happens before setQuality is called.
     */
    private int quality;
    private String sizeVp1;
    private String sizeVp2;
    private String sizeVp3;
    private String sizeVp4;
    private String sizeVp5;
    private String sizeVp6;
    private String sizeVp7;
    private String s3UrlPath;
    private String slug;
    private String singer;
    private String subgenre;
    private String subgenreName;
    private String subsubgenre;
    private String trivia;
    private String title;
    private String tver;
    private String impressions;
    private String videoviewsimpressions;
    private String numlikes;
    private String numberofsearch;
    private String videoviews;
    /**
     * Two year fields stand side by side, each with its own getter and setter. Code that fills
     * only setYearofrelease will still see null from getYear_of_release.
     */
    private String year_of_release;
    private String yearofrelease;
    private String writer;
    private String cpLogoURL;
    private String tcid4X3T;
    private String tcid4X3;
    private String tcid1X15;
    private String tcid;
    /**
     * The stream locations are held as three independent Strings. No method here picks between
     * them or checks that one is set, so a clip can have any mix of them, including none.
     */
    private String hlsFile;
    private String jwHlsFile;
    private String mpdckfile;


    private String vmxFile;
    private String localPath;
    private String momentsId;
    /**
     * This field is public, so any class can assign sid directly without calling setSid. Both
     * paths write the same field, and getSid returns whichever value was stored last.
     */
    public String sid;
    /**
     * This field is package-private, like playlistid. It has no matching key constant and is
     * changed only by setId or by direct access within the package.
     */
    String id;
    private String countryOrigin;
    private String internalContentRating;
    private String internalAgeRating;
    private String contentAgeRating;
    private String displayAgeRating;
    private String drm;
    /**
     * This field is named geogarphy, and its getter and setter use the same spelling. Renaming any
     * of them breaks every caller that uses the name.
     */
    private String geogarphy;
    private String variation;
    private String localisedLanguage;
    private String des;
    /**
     * urlPathd and urlPath are two separate fields with separate accessors. Storing a value in one
     * leaves the other unchanged.
     */
    private String urlPathd;
    /**
     * timeStamp is a long that defaults to 0, so 0 is the value for an instance whose timestamp
     * was never set.
     */
    private long timeStamp;
    /**
     * This field is public like sid, so it can be written directly or through setDownloadedUrl.
     * Both routes end in the same field.
     */
    public String downloadedUrl;
    /**
     * Download progress is a plain int with no range check. A setter call with -5 or 250 is stored
     * unchanged, and the value is not computed from downloadBytes and contentLength.
     */
    private int downloadProgress;
    private long downloadBytes;
    private String executionDate;
    private String platformType;
    private String total;
    /**
     * duration is text, and formattedDuration and durationWatched are separate fields. None of the
     * three is derived from another inside this class.
     */
    private String duration;
    private String localisedGenreName;
    /**
     * isSecureDownload is a primitive boolean, so it can never be null and starts as false.
     * isEpisodic is a boxed Boolean, so it can also hold null.
     */
    private boolean isSecureDownload;
    /**
     * This holds a Bitmovin player Metadata object by reference. It starts as null and is only
     * replaced through setMetadata.
     */
    private Metadata metadata;
    private String title_arabic;
    /**
     * An instance can hold a list of other ClipInfo objects. The setter stores the list reference
     * it receives and the getter hands back that same reference, so a change made through either
     * reference is seen by both. The field starts as null, not an empty list.
     */
    private List<ClipInfo> clipInfo;

    private String clipSessionCount;

    private String availableSubs;
    private String boxOfficeCollections;
    private String characterName;
    private String concurrentStreamsType;
    private String containertype;
    /**
     * contentLength and downloadBytes are both longs that default to 0. Nothing here keeps
     * downloadBytes at or below contentLength.
     */
    private long contentLength;
    private String deviceType;
    private String displayTitle;
    private long downloadCompletedTime;
    private String downloadExpiryDuration;
    private String downloadExpiryTimestamp;
    private String downloadRights;
    private String dubbedLanguages;
    private long durationWatched;
    private String endDate;
    private String formattedDuration;
    private String isAdsAllowed;
    private String layout;
    private String numOfShares;
    private String numberOfDevices;
    private String originalTrigger;
    private long playbackDownloadExpiryDuration;
    private String playlistItemsCount;
    private String preferredThumb;
    private String premium;
    private String releaseDate;
    private String sections;
    private String simultaneousType;
    private String spotlightTcid16X9;
    private String startDate;
    private String stickerTagColor;
    private String stickerText;
    private String stickerTextColor;
    /**
     * The field is spelled subtitleLangauges, and its accessors use the same spelling.
     */
    private String subtitleLangauges;
    private String thumbnailBgColorType;
    private String urlPath;
    private String verimatrixLocalPath;
    private String vodType;

    public String getType() {
        return type;
    }
    public String getCid() {
        return cid;
    }
    public String getDuration() {
        return duration;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public String getTver() {
        return tver;
    }

    public String getTotal() {
        return total;
    }

    /**
     * The getter uses the is prefix because the field is a primitive boolean; the matching setter
     * is setSecureDownload. It returns false for any instance where the setter was never called.
     */
    public boolean isSecureDownload() {
        return isSecureDownload;
    }

    public String getSid() {
        return sid;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getExecutionDate() {
        return executionDate;
    }

    /**
     * This getter returns 0 both when no bytes were recorded and when the value was never set.
     */
    public long getDownloadBytes() {
        return downloadBytes;
    }

    /**
     * This getter returns whatever int was last stored, with no clamping. For example,
     * downloadBytes 500 and contentLength 1000 still leave this at its own stored value, not 50.
     */
    public int getDownloadProgress() {
        return downloadProgress;
    }


    public String getLocalisedLanguage() {
        return localisedLanguage;
    }

    public String getLocalisedGenreName() {
        return localisedGenreName;
    }

    public void setAduleexplicitlyric(String aduleexplicitlyric) {
        this.aduleexplicitlyric = aduleexplicitlyric;
    }

    public void setAdultexplicitvisua(String adultexplicitvisua) {
        this.adultexplicitvisua = adultexplicitvisua;
    }

    public void setAdultnonadult(String adultnonadult) {
        this.adultnonadult = adultnonadult;
    }

    public void setArgs(String args) {
        this.args = args;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public String getDrm() {
        return drm;
    }

    public String getGeogarphy() {
        return geogarphy;
    }

    public String getVariation() {
        return variation;
    }

    public String getCountryOrigin() {
        return countryOrigin;
    }

    public String getInternalContentRating() {
        return internalContentRating;
    }

    public String getInternalAgeRating() {
        return internalAgeRating;
    }

    public String getContentAgeRating() {
        return contentAgeRating;
    }

    public String getDisplayAgeRating() {
        return displayAgeRating;
    }

    public void setBroadcaster(String broadcaster) {
        this.broadcaster = broadcaster;
    }

    /**
     * cid is only stored here; no other field, such as tcid or posterCid, is filled from it.
     */
    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCuePointsAlg(String cuePointsAlg) {
        this.cuePointsAlg = cuePointsAlg;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setEditorrating(String editorrating) {
        this.editorrating = editorrating;
    }

    public void setEpisodeNum(String episodeNum) {
        this.episodeNum = episodeNum;
    }

    public void setGenderrelevance(String genderrelevance) {
        this.genderrelevance = genderrelevance;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setGenreName(String genreName) {
        this.genreName = genreName;
    }

    public void setMoviealbumshowname(String moviealbumshowname) {
        this.moviealbumshowname = moviealbumshowname;
    }

    public void setMusicdirector(String musicdirector) {
        this.musicdirector = musicdirector;
    }

    public void setOriginals(String originals) {
        this.originals = originals;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    /**
     * This setter writes the package-private playlistid field. Code in the same package may also
     * assign that field directly.
     */
    public void setPlaylistid(String playlistid) {
        this.playlistid = playlistid;
    }

    public void setPlaylisttitle(String playlisttitle) {
        this.playlisttitle = playlisttitle;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    /**
     * profileCount is an int, so callers holding the profile_count value as text must convert it
     * first; a failed Integer.parseInt throws before this setter is reached.
     */
    public void setProfileCount(int profileCount) {
        this.profileCount = profileCount;
    }

    public void setSizeVp1(String sizeVp1) {
        this.sizeVp1 = sizeVp1;
    }

    public void setSizeVp2(String sizeVp2) {
        this.sizeVp2 = sizeVp2;
    }

    public void setSizeVp3(String sizeVp3) {
        this.sizeVp3 = sizeVp3;
    }

    public void setSizeVp4(String sizeVp4) {
        this.sizeVp4 = sizeVp4;
    }

    public void setSizeVp5(String sizeVp5) {
        this.sizeVp5 = sizeVp5;
    }

    public void setSizeVp6(String sizeVp6) {
        this.sizeVp6 = sizeVp6;
    }

    public void setSizeVp7(String sizeVp7) {
        this.sizeVp7 = sizeVp7;
    }

    public void setS3UrlPath(String s3UrlPath) {
        this.s3UrlPath = s3UrlPath;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setSubgenre(String subgenre) {
        this.subgenre = subgenre;
    }

    public void setSubgenreName(String subgenreName) {
        this.subgenreName = subgenreName;
    }

    public void setSubsubgenre(String subsubgenre) {
        this.subsubgenre = subsubgenre;
    }

    public void setTrivia(String trivia) {
        this.trivia = trivia;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTver(String tver) {
        this.tver = tver;
    }

    public void setClipcontenttype(String clipcontenttype) {
        this.clipcontenttype = clipcontenttype;
    }

    public void setNumlikes(String numlikes) {
        this.numlikes = numlikes;
    }

    public void setNumberofsearch(String numberofsearch) {
        this.numberofsearch = numberofsearch;
    }

    public void setClipMeta(String clipMeta) {
        this.clipMeta = clipMeta;
    }

    public void setClipRecommend(String clipRecommend) {
        this.clipRecommend = clipRecommend;
    }

    public void setImpressions(String impressions) {
        this.impressions = impressions;
    }

    public void setVideoviewsimpressions(String videoviewsimpressions) {
        this.videoviewsimpressions = videoviewsimpressions;
    }

    public void setVideoviews(String videoviews) {
        this.videoviews = videoviews;
    }

    /**
     * This setter fills only yearofrelease. year_of_release is set separately by
     * setYear_of_release near the end of the class.
     */
    public void setYearofrelease(String yearofrelease) {
        this.yearofrelease = yearofrelease;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public void setClass_item(String class_item) {
        this.class_item = class_item;
    }

    public void setHrefPath(String hrefPath) {
        this.hrefPath = hrefPath;
    }

    public void setCpchannel(String cpchannel) {
        this.cpchannel = cpchannel;
    }

    public void setCpLogoURL(String cpLogoURL) {
        this.cpLogoURL = cpLogoURL;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setTcid16X9T(String tcid16X9T) {
        this.tcid16X9T = tcid16X9T;
    }

    public void setTcid2X3(String tcid2X3) {
        this.tcid2X3 = tcid2X3;
    }

    public void setTcid2X3T(String tcid2X3T) {
        this.tcid2X3T = tcid2X3T;
    }

    public void setHlsFile(String hlsFile) {
        this.hlsFile = hlsFile;
    }

    public void setJwHlsFile(String jwHlsFile) {
        this.jwHlsFile = jwHlsFile;
    }

    /**
     * Whatever text is given is stored unchanged; no split or check of cue-point values happens
     * here.
     */
    public void setCue_points(String cue_points) {
        this.cue_points = cue_points;
    }

    public void setMpdckfile(String mpdckfile) {
        this.mpdckfile = mpdckfile;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTrivia() {
        return trivia;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_arabic() {
        return title_arabic;
    }

    public void setTitle_arabic(String title_arabic) {
        this.title_arabic = title_arabic;
    }

    public String getClipcontenttype() {
        return clipcontenttype;
    }

    public String getImpressions() {
        return impressions;
    }

    public String getVideoviewsimpressions() {
        return videoviewsimpressions;
    }

    public String getNumlikes() {
        return numlikes;
    }

    public String getNumberofsearch() {
        return numberofsearch;
    }

    public String getVideoviews() {
        return videoviews;
    }

    public String getYear_of_release() {
        return year_of_release;
    }

    public String getYearofrelease() {
        return yearofrelease;
    }

    public String getWriter() {
        return writer;
    }

    public String getMpdckfile() {
        return mpdckfile;
    }

    public String getHlsFile() {
        return hlsFile;
    }

    public String getJwHlsFile() {
        return jwHlsFile;
    }

    public String getCue_points() {
        return cue_points;
    }

    public String getTcid1X15() {
        return tcid1X15;
    }

    public String getVmxFile() {
        return vmxFile;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getMomentsId() {
        return momentsId;
    }

    public String getId() {
        return id;
    }

    public String getClass_item() {
        return class_item;
    }

    public String getMoodType() {
        return moodType;
    }

    public String getClipTriggerId() {
        return clipTriggerId;
    }

    public String getClipSessionId() {
        return clipSessionId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Returns the boxed Boolean field. If setEpisodic(null) was called, this returns null, and
     * using the result directly in an if statement then throws NullPointerException during
     * auto-unboxing. Boolean.TRUE.equals(getEpisodic()) avoids that.
     */
    public Boolean getEpisodic() {
        return isEpisodic;
    }

    /**
     * This setter accepts null and stores it, replacing the false the field starts with.
     */
    public void setEpisodic(Boolean episodic) {
        isEpisodic = episodic;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * timeStamp is returned as a raw long, and its unit is not fixed by this class.
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getHrefPath() {
        return hrefPath;
    }

    public String getCpLogoURL() {
        return cpLogoURL;
    }

    public String getPosterCid() {
        return posterCid;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getUrlPathd() {
        return urlPathd;
    }

    public void setUrlPathd(String urlPathd) {
        this.urlPathd = urlPathd;
    }

    public String getDownloadedUrl() {
        return downloadedUrl;
    }

    /**
     * The field behind this setter is public, so the setter is one of two ways to write it.
     */
    public void setDownloadedUrl(String downloadedUrl) {
        this.downloadedUrl = downloadedUrl;
    }

    public void setPosterCid(String posterCid) {
        this.posterCid = posterCid;
    }

    public String getYoutubeThumbnailURL() {
        return youtubeThumbnailURL;
    }

    /**
     * quality is stored as given; any int, including negatives, is accepted.
     */
    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setYoutubeThumbnailURL(String youtubeThumbnailURL) {
        this.youtubeThumbnailURL = youtubeThumbnailURL;
    }

    /**
     * This setter writes the primitive boolean that isSecureDownload() reads back.
     */
    public void setSecureDownload(boolean secureDownload) {
        isSecureDownload = secureDownload;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    /**
     * The Metadata reference is stored without copying, so later changes made through the caller's
     * reference are visible through getMetadata.
     */
    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getActress() {
        return actress;
    }

    public void setActress(String actress) {
        this.actress = actress;
    }

    public String getAduleexplicitlyric() {
        return aduleexplicitlyric;
    }

    public String getAdultexplicitvisua() {
        return adultexplicitvisua;
    }

    public String getAdultnonadult() {
        return adultnonadult;
    }

    public String getAllowedRegions() {
        return allowedRegions;
    }

    public void setAllowedRegions(String allowedRegions) {
        this.allowedRegions = allowedRegions;
    }

    public String getArgs() {
        return args;
    }

    public String getAvailableSubs() {
        return availableSubs;
    }

    public void setAvailableSubs(String availableSubs) {
        this.availableSubs = availableSubs;
    }

    public String getBoxOfficeCollections() {
        return boxOfficeCollections;
    }

    public void setBoxOfficeCollections(String boxOfficeCollections) {
        this.boxOfficeCollections = boxOfficeCollections;
    }

    public String getBroadcaster() {
        return broadcaster;
    }

    public String getCharacterName() {
        return characterName;
    }

    public void setCharacterName(String characterName) {
        this.characterName = characterName;
    }

    public String getClipExtraOne() {
        return clipExtraOne;
    }

    public void setClipExtraOne(String clipExtraOne) {
        this.clipExtraOne = clipExtraOne;
    }

    public String getClipExtraTwo() {
        return clipExtraTwo;
    }

    public void setClipExtraTwo(String clipExtraTwo) {
        this.clipExtraTwo = clipExtraTwo;
    }

    /**
     * The returned list is the same object held in the field, or null when none was set. Callers
     * should check for null before iterating.
     */
    public List<ClipInfo> getClipInfo() {
        return clipInfo;
    }

    /**
     * Passing null clears the nested list. Passing a list stores that exact list object, so the
     * caller and this instance share it.
     */
    public void setClipInfo(List<ClipInfo> clipInfo) {
        this.clipInfo = clipInfo;
    }

    public String getClipMeta() {
        return clipMeta;
    }

    public String getClipRecommend() {
        return clipRecommend;
    }

    public String getClipSessionCount() {
        return clipSessionCount;
    }

    public void setClipSessionCount(String clipSessionCount) {
        this.clipSessionCount = clipSessionCount;
    }

    public void setClipSessionId(String clipSessionId) {
        this.clipSessionId = clipSessionId;
    }

    public void setClipTriggerId(String clipTriggerId) {
        this.clipTriggerId = clipTriggerId;
    }

    public String getComplete() {
        return complete;
    }

    public String getConcurrentStreamsType() {
        return concurrentStreamsType;
    }

    public void setConcurrentStreamsType(String concurrentStreamsType) {
        this.concurrentStreamsType = concurrentStreamsType;
    }

    public String getContainertype() {
        return containertype;
    }

    public void setContainertype(String containertype) {
        this.containertype = containertype;
    }

    public void setContentAgeRating(String contentAgeRating) {
        this.contentAgeRating = contentAgeRating;
    }

    public long getContentLength() {
        return contentLength;
    }

    /**
     * Content length is stored alone. Neither downloadBytes nor downloadProgress is adjusted when
     * it changes.
     */
    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setCountryOrigin(String countryOrigin) {
        this.countryOrigin = countryOrigin;
    }

    public String getCpchannel() {
        return cpchannel;
    }

    public String getCuePointsAlg() {
        return cuePointsAlg;
    }

    public String getDealRegion() {
        return dealRegion;
    }

    public void setDealRegion(String dealRegion) {
        this.dealRegion = dealRegion;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getDescription() {
        return description;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDirector() {
        return director;
    }

    public void setDisplayAgeRating(String displayAgeRating) {
        this.displayAgeRating = displayAgeRating;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    /**
     * Updating the byte count does not update downloadProgress. A caller that reports a percentage
     * must compute it and call setDownloadProgress separately, for example 250 of 1000 bytes
     * giving 25.
     */
    public void setDownloadBytes(long downloadBytes) {
        this.downloadBytes = downloadBytes;
    }

    public long getDownloadCompletedTime() {
        return downloadCompletedTime;
    }

    /**
     * The completion time is a long that defaults to 0 until this setter is called.
     */
    public void setDownloadCompletedTime(long downloadCompletedTime) {
        this.downloadCompletedTime = downloadCompletedTime;
    }

    public String getDownloadExpiryDuration() {
        return downloadExpiryDuration;
    }

    public void setDownloadExpiryDuration(String downloadExpiryDuration) {
        this.downloadExpiryDuration = downloadExpiryDuration;
    }

    public String getDownloadExpiryTimestamp() {
        return downloadExpiryTimestamp;
    }

    public void setDownloadExpiryTimestamp(String downloadExpiryTimestamp) {
        this.downloadExpiryTimestamp = downloadExpiryTimestamp;
    }

    /**
     * The value is stored as given with no 0 to 100 limit, so any clamping is the caller's job.
     */
    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public String getDownloadRights() {
        return downloadRights;
    }

    public void setDownloadRights(String downloadRights) {
        this.downloadRights = downloadRights;
    }

    public void setDrm(String drm) {
        this.drm = drm;
    }

    public String getDubbedLanguages() {
        return dubbedLanguages;
    }

    public void setDubbedLanguages(String dubbedLanguages) {
        this.dubbedLanguages = dubbedLanguages;
    }

    /**
     * Only duration changes here; formattedDuration keeps its old value until setFormattedDuration
     * is called.
     */
    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getDurationWatched() {
        return durationWatched;
    }

    public void setDurationWatched(long durationWatched) {
        this.durationWatched = durationWatched;
    }

    public String getEditorrating() {
        return editorrating;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEpisodeNum() {
        return episodeNum;
    }

    public void setExecutionDate(String executionDate) {
        this.executionDate = executionDate;
    }

    public String getFormattedDuration() {
        return formattedDuration;
    }

    /**
     * The formatted text is independent of duration and durationWatched, so it can be out of step
     * with them if only one is updated.
     */
    public void setFormattedDuration(String formattedDuration) {
        this.formattedDuration = formattedDuration;
    }

    public String getGenderrelevance() {
        return genderrelevance;
    }

    public String getGenre() {
        return genre;
    }

    public String getGenreName() {
        return genreName;
    }

    public void setGeogarphy(String geogarphy) {
        this.geogarphy = geogarphy;
    }

    public String getIconDirDimensions() {
        return iconDirDimensions;
    }

    public void setIconDirDimensions(String iconDirDimensions) {
        this.iconDirDimensions = iconDirDimensions;
    }

    public String getIconMaxIdxSize() {
        return iconMaxIdxSize;
    }

    public void setIconMaxIdxSize(String iconMaxIdxSize) {
        this.iconMaxIdxSize = iconMaxIdxSize;
    }

    /**
     * This setter writes the package-private id field.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setInternalAgeRating(String internalAgeRating) {
        this.internalAgeRating = internalAgeRating;
    }

    public void setInternalContentRating(String internalContentRating) {
        this.internalContentRating = internalContentRating;
    }

    public String getIsAdsAllowed() {
        return isAdsAllowed;
    }

    public void setIsAdsAllowed(String isAdsAllowed) {
        this.isAdsAllowed = isAdsAllowed;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setLocalisedGenreName(String localisedGenreName) {
        this.localisedGenreName = localisedGenreName;
    }

    public void setLocalisedLanguage(String localisedLanguage) {
        this.localisedLanguage = localisedLanguage;
    }

    public void setMomentsId(String momentsId) {
        this.momentsId = momentsId;
    }

    public void setMoodType(String moodType) {
        this.moodType = moodType;
    }

    public String getMoviealbumshowname() {
        return moviealbumshowname;
    }

    public String getMusicdirector() {
        return musicdirector;
    }

    public String getNumOfShares() {
        return numOfShares;
    }

    public void setNumOfShares(String numOfShares) {
        this.numOfShares = numOfShares;
    }

    public String getNumberOfDevices() {
        return numberOfDevices;
    }

    public void setNumberOfDevices(String numberOfDevices) {
        this.numberOfDevices = numberOfDevices;
    }

    public String getOriginalTrigger() {
        return originalTrigger;
    }

    public void setOriginalTrigger(String originalTrigger) {
        this.originalTrigger = originalTrigger;
    }

    public String getOriginals() {
        return originals;
    }

    /**
     * Returns "false" on a new instance because of the field's initial value. It returns null only
     * after setPaid(null).
     */
    public String getPaid() {
        return paid;
    }

    /**
     * This overwrites the initial "false" text, including with null or any other string; no check
     * limits it to "true" or "false".
     */
    public void setPaid(String paid) {
        this.paid = paid;
    }

    public String getPartner() {
        return partner;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public long getPlaybackDownloadExpiryDuration() {
        return playbackDownloadExpiryDuration;
    }

    /**
     * A long that defaults to 0. It is unrelated to the String-typed downloadExpiryDuration, and
     * neither is converted into the other.
     */
    public void setPlaybackDownloadExpiryDuration(long playbackDownloadExpiryDuration) {
        this.playbackDownloadExpiryDuration = playbackDownloadExpiryDuration;
    }

    public String getPlaylistItemsCount() {
        return playlistItemsCount;
    }

    public void setPlaylistItemsCount(String playlistItemsCount) {
        this.playlistItemsCount = playlistItemsCount;
    }

    public String getPlaylistid() {
        return playlistid;
    }

    public String getPlaylisttitle() {
        return playlisttitle;
    }

    public String getPreferredThumb() {
        return preferredThumb;
    }

    public void setPreferredThumb(String preferredThumb) {
        this.preferredThumb = preferredThumb;
    }

    public String getPrefixForWhole() {
        return prefixForWhole;
    }

    public void setPrefixForWhole(String prefixForWhole) {
        this.prefixForWhole = prefixForWhole;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getProducer() {
        return producer;
    }

    /**
     * Returns 0 when setProfileCount was never called.
     */
    public int getProfileCount() {
        return profileCount;
    }

    public String getProfileForWhole() {
        return profileForWhole;
    }

    public void setProfileForWhole(String profileForWhole) {
        this.profileForWhole = profileForWhole;
    }

    /**
     * Returns 0 when setQuality was never called.
     */
    public int getQuality() {
        return quality;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getS3UrlPath() {
        return s3UrlPath;
    }

    public String getSections() {
        return sections;
    }

    public void setSections(String sections) {
        this.sections = sections;
    }

    /**
     * This is one of two ways to change sid, since the field is also public.
     */
    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSimultaneousType() {
        return simultaneousType;
    }

    public void setSimultaneousType(String simultaneousType) {
        this.simultaneousType = simultaneousType;
    }

    public String getSinger() {
        return singer;
    }

    public String getSizeVp1() {
        return sizeVp1;
    }

    public String getSizeVp2() {
        return sizeVp2;
    }

    public String getSizeVp3() {
        return sizeVp3;
    }

    public String getSizeVp4() {
        return sizeVp4;
    }

    public String getSizeVp5() {
        return sizeVp5;
    }

    public String getSizeVp6() {
        return sizeVp6;
    }

    public String getSizeVp7() {
        return sizeVp7;
    }

    public String getSlug() {
        return slug;
    }

    public String getSpecialPaid() {
        return specialPaid;
    }

    public void setSpecialPaid(String specialPaid) {
        this.specialPaid = specialPaid;
    }

    public String getSpotlightTcid16X9() {
        return spotlightTcid16X9;
    }

    public void setSpotlightTcid16X9(String spotlightTcid16X9) {
        this.spotlightTcid16X9 = spotlightTcid16X9;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStickerTagColor() {
        return stickerTagColor;
    }

    public void setStickerTagColor(String stickerTagColor) {
        this.stickerTagColor = stickerTagColor;
    }

    public String getStickerText() {
        return stickerText;
    }

    public void setStickerText(String stickerText) {
        this.stickerText = stickerText;
    }

    public String getStickerTextColor() {
        return stickerTextColor;
    }

    public void setStickerTextColor(String stickerTextColor) {
        this.stickerTextColor = stickerTextColor;
    }

    public String getSubgenre() {
        return subgenre;
    }

    public String getSubgenreName() {
        return subgenreName;
    }

    public String getSubsubgenre() {
        return subsubgenre;
    }

    public String getSubtitleLangauges() {
        return subtitleLangauges;
    }

    public void setSubtitleLangauges(String subtitleLangauges) {
        this.subtitleLangauges = subtitleLangauges;
    }

    public String getTcid() {
        return tcid;
    }

    /**
     * tcid is stored on its own; the aspect-specific tcid fields are not filled from it.
     */
    public void setTcid(String tcid) {
        this.tcid = tcid;
    }

    public String getTcid16X9() {
        return tcid16X9;
    }

    public void setTcid16X9(String tcid16X9) {
        this.tcid16X9 = tcid16X9;
    }

    public String getTcid16X9T() {
        return tcid16X9T;
    }

    public void setTcid1X15(String tcid1X15) {
        this.tcid1X15 = tcid1X15;
    }

    public String getTcid2X3() {
        return tcid2X3;
    }

    public String getTcid2X3T() {
        return tcid2X3T;
    }

    public String getTcid4X3() {
        return tcid4X3;
    }

    public void setTcid4X3(String tcid4X3) {
        this.tcid4X3 = tcid4X3;
    }

    public String getTcid4X3T() {
        return tcid4X3T;
    }

    public void setTcid4X3T(String tcid4X3T) {
        this.tcid4X3T = tcid4X3T;
    }

    public String getThumbnailBgColorType() {
        return thumbnailBgColorType;
    }

    public void setThumbnailBgColorType(String thumbnailBgColorType) {
        this.thumbnailBgColorType = thumbnailBgColorType;
    }

    /**
     * total is kept as text; any numeric use needs parsing, which throws NumberFormatException on
     * null or non-digits.
     */
    public void setTotal(String total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public void setVariation(String variation) {
        this.variation = variation;
    }

    public String getVerimatrixLocalPath() {
        return verimatrixLocalPath;
    }

    /**
     * This path is kept separately from localPath, and neither is copied from the other.
     */
    public void setVerimatrixLocalPath(String verimatrixLocalPath) {
        this.verimatrixLocalPath = verimatrixLocalPath;
    }

    public void setVmxFile(String vmxFile) {
        this.vmxFile = vmxFile;
    }

    public String getVodType() {
        return vodType;
    }

    public void setVodType(String vodType) {
        this.vodType = vodType;
    }

    /**
     * This fills only year_of_release; yearofrelease stays as set by setYearofrelease.
     */
    public void setYear_of_release(String year_of_release) {
        this.year_of_release = year_of_release;
    }

    /**
     * The accessor keeps a lower-case t after get so that its name matches the field tDirForWhole.
     * Any caller that looks accessors up by name depends on that exact spelling.
     */
    public String gettDirForWhole() {
        return tDirForWhole;
    }

    public void settDirForWhole(String tDirForWhole) {
        this.tDirForWhole = tDirForWhole;
    }
}
