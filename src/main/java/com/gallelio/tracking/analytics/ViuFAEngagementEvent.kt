/*
 * Defines the analytics engagement events as a sealed hierarchy of parcelable data classes, each
 * turning its fields into a flat key/value map through asMap. Plain events extend the sealed base
 * directly and carry every value, mostly fixed defaults, in their constructors. The
 * grid-thumbnail-click family shares fixed event fields, a mutable grid_model_type and a
 * click_item, all held by IGridThumbnailClick. A click event's click_item must be assigned before
 * asMap runs, because every thumbnail asMap nests click_item.toMap() under "click_item". The
 * companion builds video and search thumbnail events through the external factories, turning
 * nullable inputs into empty strings and a zero-based index into a one-based string.
 */
package com.gallelio.tracking.analytics

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.AnalyticsEvent2
import unnamed.AnalyticsEventFactory
import unnamed.DiscoverTab
import unnamed.GtmBeanFactory

/**
 * Engagement events sent to analytics; each event is flattened into a key/value map by [asMap].
 */
sealed class ViuFAEngagementEvent : AnalyticsEvent2 {
    /**
     * Each subclass fixes this either through a constructor default or, for thumbnail clicks,
     * through IGridThumbnailClick; asMap copies it under the key "eventName".
     */
    abstract override val eventName: String

    /**
     * Implementations build the map with mapOf, so keys keep the order they are listed in, and
     * nullable fields appear with a null value rather than being left out.
     */
    abstract override fun asMap(): Map<String, Any?>

    /**
     * Only event_label has no default and must be supplied; it is a var, so it can be changed
     * after construction and before asMap reads it.
     */
    @Parcelize
    data class UserPromptPopup(
        override val eventName: String = "user_prompt_popup",
        val event_group: String = "engg_event",
        val event_category: String = "user_prompt",
        val event_action: String = "popup",
        var event_label: String,
        val content_group: String = "Video",
        val screen_group: String = "video",
    ) : ViuFAEngagementEvent(), Parcelable {
        // Emits all seven constructor values under keys equal to their property names.
        override fun asMap(): Map<String, Any?> = mapOf(
            "eventName" to eventName,
            "event_group" to event_group,
            "event_category" to event_category,
            "event_action" to event_action,
            "event_label" to event_label,
            "content_group" to content_group,
            "screen_group" to screen_group
        )
    }

    /**
     * Shares eventName, group, category and action with UserPromptPopup and differs only in its
     * label default, its home screen_group and the absence of content_group; every field has a
     * default, so it can be built with no arguments.
     */
    @Parcelize
    data class TempUserPopup(
        override val eventName: String = "user_prompt_popup",
        val event_group: String = "engg_event",
        val event_category: String = "user_prompt",
        val event_action: String = "popup",
        val event_label: String = "temp user ul option",
        val screen_group: String = "home",
    ) : ViuFAEngagementEvent(), Parcelable {
        override fun asMap(): Map<String, Any?> = mapOf(
            "eventName" to eventName,
            "event_group" to event_group,
            "event_category" to event_category,
            "event_action" to event_action,
            "event_label" to event_label,
            "screen_group" to screen_group
        )
    }

    /**
     * tab_name is the only value here without a fixed default text; it may be null, in which case
     * asMap stores null under "tab_name".
     */
    @Parcelize
    data class searchTabView(
        override val eventName: String = "tab_view",
        val event_group: String = "engg_event",
        val event_category: String = "tab",
        val event_action: String = "view",
        val content_group: String = "Search Result",
        val screen_group: String = "search",
        var tab_name: String? = ""
    ) : ViuFAEngagementEvent(), Parcelable {
        override fun asMap(): Map<String, Any?> = mapOf(
            "eventName" to eventName,
            "event_group" to event_group,
            "event_category" to event_category,
            "event_action" to event_action,
            "content_group" to content_group,
            "screen_group" to screen_group,
            "tab_name" to tab_name
        )
    }

    /**
     * Sent for a search with results; keyword, search_method and event_label start empty and are
     * vars, so callers can fill them after construction.
     */
    @Parcelize
    data class search(
        override val eventName: String = "search",
        val event_group: String = "engg_event",
        val event_category: String = "search",
        val event_action: String = "result",
        var event_label: String = "",
        val content_group: String = "Search Result",
        val screen_group: String = "search",
        var keyword: String = "",
        var search_method: String = "",
    ) : ViuFAEngagementEvent(), Parcelable {
        override fun asMap(): Map<String, Any?> = mapOf(
            "eventName" to eventName,
            "event_group" to event_group,
            "event_category" to event_category,
            "event_action" to event_action,
            "event_label" to event_label,
            "content_group" to content_group,
            "screen_group" to screen_group,
            "keyword" to keyword,
            "search_method" to search_method
        )
    }

    /**
     * Same fields and keys as search; only eventName and event_action differ, so both search
     * outcomes produce maps of one shape.
     */
    @Parcelize
    data class searchNoResult(
        override val eventName: String = "search_no_results",
        val event_group: String = "engg_event",
        val event_category: String = "search",
        val event_action: String = "no_result",
        var event_label: String = "",
        val content_group: String = "Search Result",
        val screen_group: String = "search",
        var keyword: String = "",
        var search_method: String = "",
    ) : ViuFAEngagementEvent(), Parcelable {
        override fun asMap(): Map<String, Any?> = mapOf(
            "eventName" to eventName,
            "event_group" to event_group,
            "event_category" to event_category,
            "event_action" to event_action,
            "event_label" to event_label,
            "content_group" to content_group,
            "screen_group" to screen_group,
            "keyword" to keyword,
            "search_method" to search_method
        )
    }

    /**
     * The constructor holds only the search-specific values; the common click fields, including
     * click_item, come from IGridThumbnailClick and keep their defaults until assigned.
     * content_group and screen_group are not overridden here, so they stay empty unless set on the
     * instance.
     */
    @Parcelize
    data class VodSearchThumbnailEventData(
        var event_label: String,
        var grid_name: String? = "",
        var search_type: String? = "",
        val keyword: String = "",
        val search_method: String = "",
        val tabName: String? = ""
    ) : IGridThumbnailClick(), Parcelable {
        /**
         * Maps tabName under the snake_case key "tab_name"; grid_name, search_type and tabName go
         * into the map as null when null. Reading click_item throws if it was never assigned.
         */
        override fun asMap(): Map<String, Any?> = mapOf(
            "eventName" to eventName,
            "event_group" to event_group,
            "event_category" to event_category,
            "event_action" to event_action,
            "content_group" to content_group,
            "screen_group" to screen_group,
            "grid_model_type" to grid_model_type,
            "click_item" to click_item.toMap(),
            "event_label" to event_label,
            "grid_name" to grid_name,

            "search_type" to search_type,
            "keyword" to keyword,
            "search_method" to search_method,
            "tab_name" to tabName
        )
    }

    /**
     * Unlike the other events, event_group defaults to an empty string, so "event_group" is sent
     * empty unless the constructor gets a value.
     */
    @Parcelize
    data class GridImpression(
        override val eventName: String = "grid_impression",
        val event_group: String = "",
        val event_category: String = "grid",
        val event_action: String = "impression",
        var event_label: String = "",
        var grid_id: String = "",
        var grid_title: String = "",
        var grid_name: String = "",
        var grid_position: String = "",
        var grid_model_type: String? = "",
        var grid_content_type: String = "",
        var content_group: String? = "",
        var screen_group: String? = "",
    ) : ViuFAEngagementEvent(), Parcelable {
        /**
         * Extends the sealed base directly, so grid_model_type and grid_content_type here are its
         * own constructor values and not the IGridThumbnailClick fields.
         */
        override fun asMap(): Map<String, Any?> = mapOf(
            "eventName" to eventName,
            "event_group" to event_group,
            "event_category" to event_category,
            "event_action" to event_action,
            "event_label" to event_label,
            "grid_id" to grid_id,
            "grid_title" to grid_title,
            "grid_name" to grid_name,
            "grid_position" to grid_position,
            "grid_model_type" to grid_model_type,
            "grid_content_type" to grid_content_type,
            "content_group" to content_group,
            "screen_group" to screen_group,
        )
    }

    /**
     * Redeclares content_group and screen_group as constructor properties, so the profile-bookmark
     * defaults take part in the constructor, copy and equality; the remaining click fields come
     * from the base.
     */
    @Parcelize
    data class BookmarkThumbnailClick(
        var event_label: String = "",
        override var content_group: String = "Profile - Bookmarks",
        override var screen_group: String = "profile/bookmark",
    ) : IGridThumbnailClick(), Parcelable {
        override fun asMap(): Map<String, Any?> = mapOf(
            "eventName" to eventName,
            "event_group" to event_group,
            "event_category" to event_category,
            "event_action" to event_action,
            "content_group" to content_group,
            "screen_group" to screen_group,
            "grid_model_type" to grid_model_type,
            "click_item" to click_item.toMap(),
            "event_label" to event_label
        )
    }

    /**
     * Adds grid identity and position to the base click fields; grid_content_type is inherited, so
     * it is sent from the base value, empty by default.
     */
    @Parcelize
    data class MDHomeGridThumbnailClick(
        var event_label: String = "",
        var grid_id: String = "",
        var grid_name: String = "",
        var grid_position: String = "",
        override var content_group: String = "Shorts - Browse",
        override var screen_group: String = "shorts/browse",
    ) : IGridThumbnailClick(), Parcelable {
        override fun asMap(): Map<String, Any?> = mapOf(
            "eventName" to eventName,
            "event_group" to event_group,
            "event_category" to event_category,
            "event_action" to event_action,
            "content_group" to content_group,
            "screen_group" to screen_group,
            "grid_model_type" to grid_model_type,
            "click_item" to click_item.toMap(),
            "event_label" to event_label,
            "grid_id" to grid_id,
            "grid_name" to grid_name,
            "grid_position" to grid_position,
            "grid_content_type" to grid_content_type,
        )
    }

    /**
     * Sends only the base click fields plus event_label, with category defaults for the two screen
     * fields.
     */
    @Parcelize
    data class CategoryThumbnailClick(
        var event_label: String = "",
        override var content_group: String = "Category",
        override var screen_group: String = "category",
    ) : IGridThumbnailClick(), Parcelable {
        override fun asMap(): Map<String, Any?> = mapOf(
            "eventName" to eventName,
            "event_group" to event_group,
            "event_category" to event_category,
            "event_action" to event_action,
            "content_group" to content_group,
            "screen_group" to screen_group,
            "grid_model_type" to grid_model_type,
            "click_item" to click_item.toMap(),
            "event_label" to event_label
        )
    }

    /**
     * Same keys as MDHomeGridThumbnailClick, with home defaults for content_group and
     * screen_group.
     */
    @Parcelize
    data class HomeGridThumbnailClick(
        var event_label: String = "",
        var grid_id: String = "",
        var grid_name: String = "",
        var grid_position: String = "",
        override var content_group: String = "Home",
        override var screen_group: String = "home",
    ) : IGridThumbnailClick(), Parcelable {
        override fun asMap(): Map<String, Any?> = mapOf(
            "eventName" to eventName,
            "event_group" to event_group,
            "event_category" to event_category,
            "event_action" to event_action,
            "content_group" to content_group,
            "screen_group" to screen_group,
            "grid_model_type" to grid_model_type,
            "click_item" to click_item.toMap(),
            "event_label" to event_label,
            "grid_id" to grid_id,
            "grid_name" to grid_name,
            "grid_position" to grid_position,
            "grid_content_type" to grid_content_type,
        )
    }

    /**
     * Same map shape as BookmarkThumbnailClick, with profile-history defaults.
     */
    @Parcelize
    data class HistoryThumbnailClick(
        var event_label: String = "",
        override var content_group: String = "Profile - History",
        override var screen_group: String = "profile/history",
    ) : IGridThumbnailClick(), Parcelable {
        override fun asMap(): Map<String, Any?> = mapOf(
            "eventName" to eventName,
            "event_group" to event_group,
            "event_category" to event_category,
            "event_action" to event_action,
            "content_group" to content_group,
            "screen_group" to screen_group,
            "grid_model_type" to grid_model_type,
            "click_item" to click_item.toMap(),
            "event_label" to event_label
        )
    }

    /**
     * Extends the home grid keys with listing_id and listing_name; these are constructor vars, so
     * equals and copy see them, while the inherited grid_content_type takes part in neither.
     */
    @Parcelize
    data class ListingThumbnailClick(
        var event_label: String = "",
        var grid_id: String = "",
        var grid_name: String = "",
        var grid_position: String = "",

        var listing_id: String = "",
        var listing_name: String = "",
        override var content_group: String = "Listing",
        override var screen_group: String = "listing",
    ) : IGridThumbnailClick(), Parcelable {
        override fun asMap(): Map<String, Any?> = mapOf(
            "eventName" to eventName,
            "event_group" to event_group,
            "event_category" to event_category,
            "event_action" to event_action,
            "content_group" to content_group,
            "screen_group" to screen_group,
            "grid_model_type" to grid_model_type,
            "click_item" to click_item.toMap(),
            "event_label" to event_label,
            "grid_id" to grid_id,
            "grid_name" to grid_name,
            "grid_position" to grid_position,

            "listing_id" to listing_id,
            "listing_name" to listing_name,
            "grid_content_type" to grid_content_type,
        )
    }

    /**
     * tag_id and tag_name are nullable and reach the map as null when null; no grid keys are sent.
     */
    @Parcelize
    data class TagThumbnailClick(
        var event_label: String = "",
        var tag_id: String? = "",
        var tag_name: String? = "",
        override var content_group: String = "Tag",
        override var screen_group: String = "tag",
    ) : IGridThumbnailClick(), Parcelable {
        override fun asMap(): Map<String, Any?> = mapOf(
            "eventName" to eventName,
            "event_group" to event_group,
            "event_category" to event_category,
            "event_action" to event_action,
            "content_group" to content_group,
            "screen_group" to screen_group,
            "grid_model_type" to grid_model_type,
            "click_item" to click_item.toMap(),
            "event_label" to event_label,
            "tag_id" to tag_id,
            "tag_name" to tag_name,
        )
    }

    /**
     * Not an event itself: it holds the clicked item's dimensions and is nested as a map inside
     * each thumbnail click. series_id, product_id and episode_no have no default and are non-null,
     * so a ClickDimensions cannot be built without them.
     */
    data class ClickDimensions(
        var series_id: String,
        var series_name: String? = "",
        var product_id: String,
        var episode_no: String,
        var category_id: String? = "",
        var category_name: String? = "",
        var episode_thumbnail_url: String? = "",
        var index: String? = "",
    ) {
        /**
         * Keys match property names; nullable values stay in the map as null instead of being
         * dropped.
         */
        fun toMap(): Map<String, Any?> = mapOf(
            "series_id" to series_id,
            "series_name" to series_name,
            "product_id" to product_id,
            "episode_no" to episode_no,
            "category_id" to category_id,
            "category_name" to category_name,
            "episode_thumbnail_url" to episode_thumbnail_url,
            "index" to index,
        )
    }

    /**
     * Its fields live in the class body, not a constructor, so each subclass's data-class equals,
     * hashCode, copy and Parcelize writing cover only that subclass's own constructor values;
     * click_item, grid_model_type and the event fields are carried by none of them.
     */
    abstract class IGridThumbnailClick : ViuFAEngagementEvent() {
        /**
         * A plain val that is not open, so every thumbnail click reports the same event name and
         * subclasses cannot override it.
         */
        override val eventName: String = "grid_thumbnail_click"
        /**
         * These three are vars, so a caller may change them on an instance; asMap reads whatever
         * value is current.
         */
        var event_group = "engg_event"
        var event_category = "grid"
        var event_action = "thumbnail_click"

        /**
         * Open so subclasses can redeclare it as a constructor property with a screen-specific
         * default, as the bookmark, home and listing clicks do.
         */
        open var content_group = ""
        open var screen_group = ""
        var grid_model_type: String? = ""

        /**
         * Must be assigned before asMap: each subclass's asMap calls click_item.toMap(), and
         * reading an unassigned lateinit property throws UninitializedPropertyAccessException.
         */
        lateinit var click_item: ClickDimensions

        abstract override fun asMap(): Map<String, Any?>

        /**
         * Sent only by the home, shorts-browse and listing clicks; the other thumbnail clicks
         * leave it out of their maps.
         */
        var grid_content_type = ""
    }

    companion object {
        @JvmStatic
        fun vodThumbnailClick(
            source: Int
        ): VodSearchThumbnailEventData? {
            val searchContentGroupName =
                GtmBeanFactory.getBean(source)
            // Passes the looked-up bean and its productId with the fixed strings "Video" and
            // "video"; the five trailing slots that searchThumbnailClick fills with search type,
            // keyword, method, index and tab name are all empty here.
            return AnalyticsEventFactory.createVodSearchThumbnailEvent(
                searchContentGroupName,
                searchContentGroupName.productId,
                "Video",
                "video",
                "",
                "",
                "",
                "",
                ""
            )
        }

        /**
         * Unlike vodThumbnailClick, takes no source: it always looks up the bean for
         * DiscoverTab.DEMAND.source.
         */
        @JvmStatic
        fun searchThumbnailClick(
            searchType: String?,
            keyword: String?,
            searchMethod: String?,
            indexValue: Int,
            tabName: String?
        ): VodSearchThumbnailEventData? {
            val searchContentGroupName =
                GtmBeanFactory.getBean(DiscoverTab.DEMAND.source)
            // Null searchType, keyword and searchMethod become empty strings, but tabName is
            // passed as-is and may stay null. indexValue is zero-based and sent one-based: an
            // index of 0 becomes "1", and 4 becomes "5".
            return AnalyticsEventFactory.createVodSearchThumbnailEvent(
                searchContentGroupName,
                searchContentGroupName.productId,
                "Search Result",
                "search",
                searchType ?: "",
                keyword ?: "",
                searchMethod ?: "",
                (indexValue + 1).toString(),
                tabName
            )
        }
    }
}
