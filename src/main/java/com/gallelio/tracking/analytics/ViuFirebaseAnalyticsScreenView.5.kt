package com.gallelio.tracking.analytics

import android.os.Parcel
import android.os.Parcelable
import unnamed.AnalyticsEvent

// Screen-view events for analytics; each screen type reports its parameters through asMap().
sealed class ViuFirebaseAnalyticsScreenView : AnalyticsEvent {

    /**
     * search_keyword is the only mutable field and defaults to empty, so an event built without it
     * reports an empty keyword.
     */
    data class SearchResult(
        var search_keyword: String = "",
        val content_group: String = "Search Result",
        val screen_group: String = "search"
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {
        /**
         * The map key is "keyword", not the property name, so renaming search_keyword leaves the
         * reported parameter unchanged.
         */
        override fun asMap(): Map<String, Any> {
            return mapOf(
                "content_group" to content_group,
                "screen_group" to screen_group,
                "keyword" to search_keyword,
            )
        }

        /**
         * Zero means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcel fields are positional. This write order must match the read order in
         * createFromParcel, or values land in the wrong property with no error.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(search_keyword)
            dest.writeString(content_group)
            dest.writeString(screen_group)
        }

        /**
         * Android finds the creator through the static field named CREATOR, so this companion must
         * keep that name.
         */
        companion object CREATOR : Parcelable.Creator<SearchResult> {
            /**
             * Each field is read back rather than taken from its default, so a caller-supplied
             * content_group or screen_group survives the round trip. The !! throws if a null
             * string is read, but writeToParcel only writes non-null values.
             */
            override fun createFromParcel(parcel: Parcel) = SearchResult(
                search_keyword = parcel.readString()!!,
                content_group = parcel.readString()!!,
                screen_group = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<out SearchResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class SettingsDownload(
        val content_group: String = "Settings - Download",
        val screen_group: String = "settings/download"
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {
        /**
         * Only these two keys are reported; the settings screens carry no extra parameters.
         */
        override fun asMap(): Map<String, Any> {
            return mapOf(
                "content_group" to content_group,
                "screen_group" to screen_group,
            )
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The same positional rule applies here: content_group is written first, then
         * screen_group, mirrored by the reads in CREATOR below.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content_group)
            dest.writeString(screen_group)
        }

        companion object CREATOR : Parcelable.Creator<SettingsDownload> {
            override fun createFromParcel(parcel: Parcel) = SettingsDownload(
                content_group = parcel.readString()!!,
                screen_group = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<out SettingsDownload?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class SettingsLanguage(
        val content_group: String = "Settings - Language",
        val screen_group: String = "settings/language"
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any> {
            return mapOf(
                "content_group" to content_group,
                "screen_group" to screen_group,
            )
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content_group)
            dest.writeString(screen_group)
        }

        companion object CREATOR : Parcelable.Creator<SettingsLanguage> {
            override fun createFromParcel(parcel: Parcel) = SettingsLanguage(
                content_group = parcel.readString()!!,
                screen_group = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<out SettingsLanguage?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class SettingsNotifications(
        val content_group: String = "Settings - Notifications",
        val screen_group: String = "settings/notifications"
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any> {
            return mapOf(
                "content_group" to content_group,
                "screen_group" to screen_group,
            )
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content_group)
            dest.writeString(screen_group)
        }

        companion object CREATOR : Parcelable.Creator<SettingsNotifications> {
            override fun createFromParcel(parcel: Parcel) = SettingsNotifications(
                content_group = parcel.readString()!!,
                screen_group = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<out SettingsNotifications?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class SettingsParentalControls(
        val content_group: String = "Settings - Parental Controls",
        val screen_group: String = "settings/parental_controls"
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any> {
            return mapOf(
                "content_group" to content_group,
                "screen_group" to screen_group,
            )
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content_group)
            dest.writeString(screen_group)
        }

        companion object CREATOR : Parcelable.Creator<SettingsParentalControls> {
            override fun createFromParcel(parcel: Parcel) = SettingsParentalControls(
                content_group = parcel.readString()!!,
                screen_group = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<out SettingsParentalControls?> {
                return arrayOfNulls(size)
            }
        }
    }
}
