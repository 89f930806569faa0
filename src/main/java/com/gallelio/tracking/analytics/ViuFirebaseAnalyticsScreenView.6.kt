package com.gallelio.tracking.analytics

import android.os.Parcel
import android.os.Parcelable
import unnamed.AnalyticsEvent2
import unnamed.MapUtils

/**
 * The class is sealed, so a `when` over it must cover every screen subclass. Adding a screen means
 * adding a case wherever such a `when` exists.
 */
sealed class ViuFirebaseAnalyticsScreenView(): AnalyticsEvent2 {

    /**
     * A no-argument instance carries the fixed screen labels, and data-class equality makes two
     * such instances equal. Each subclass below repeats this layout with its own defaults.
     */
    data class SettingsSubtitle(
        val content_group: String = "Settings - Subtitle",
        val screen_group: String = "settings/subtitle"
    ): ViuFirebaseAnalyticsScreenView(), Parcelable {
        /**
         * Map keys match the property names, for example "screen_group" to "settings/subtitle" by
         * default.
         */
        override fun asMap(): Map<String, Any> = MapUtils.mapOf(
            Pair("content_group", content_group),
            Pair("screen_group", screen_group)
        )

        /**
         * Zero means the parcel holds no file descriptors, since only two strings are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Fields are written in this order, and createFromParcel reads them back in the same
         * order. Reordering either side swaps content_group and screen_group on restore, with no
         * error raised.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content_group)
            dest.writeString(screen_group)
        }

        class Creator : Parcelable.Creator<SettingsSubtitle> {
            /**
             * The !! is only safe because writeToParcel always writes both fields and they are
             * non-null. A parcel written with fewer or null strings throws a NullPointerException
             * here.
             */
            override fun createFromParcel(parcel: Parcel): SettingsSubtitle {
                return SettingsSubtitle(
                    content_group = parcel.readString()!!,
                    screen_group = parcel.readString()!!
                )
            }

            /**
             * The framework fills the array returned here, so its slots start as null.
             */
            override fun newArray(size: Int): Array<SettingsSubtitle?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SettingsSubtitle> = Creator()
        }
    }

    data class ShortsBrowse(
        val content_group: String = "Shorts - Browse",
        val screen_group: String = "shorts/browse"
    ): ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any> = MapUtils.mapOf(
            Pair("content_group", content_group),
            Pair("screen_group", screen_group)
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content_group)
            dest.writeString(screen_group)
        }

        class Creator : Parcelable.Creator<ShortsBrowse> {
            override fun createFromParcel(parcel: Parcel): ShortsBrowse {
                return ShortsBrowse(
                    content_group = parcel.readString()!!,
                    screen_group = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ShortsBrowse?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShortsBrowse> = Creator()
        }
    }

    data class ShortsCategory(
        val content_group: String = "Shorts - Category",
        val screen_group: String = "shorts/category"
    ): ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any> = MapUtils.mapOf(
            Pair("content_group", content_group),
            Pair("screen_group", screen_group)
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content_group)
            dest.writeString(screen_group)
        }

        class Creator : Parcelable.Creator<ShortsCategory> {
            override fun createFromParcel(parcel: Parcel): ShortsCategory {
                return ShortsCategory(
                    content_group = parcel.readString()!!,
                    screen_group = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ShortsCategory?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShortsCategory> = Creator()
        }
    }

    data class ShortsForYou(
        val content_group: String = "Shorts - For You",
        val screen_group: String = "shorts/for-you"
    ): ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any> = MapUtils.mapOf(
            Pair("content_group", content_group),
            Pair("screen_group", screen_group)
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content_group)
            dest.writeString(screen_group)
        }

        class Creator : Parcelable.Creator<ShortsForYou> {
            override fun createFromParcel(parcel: Parcel): ShortsForYou {
                return ShortsForYou(
                    content_group = parcel.readString()!!,
                    screen_group = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ShortsForYou?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShortsForYou> = Creator()
        }
    }

    data class ShortsListing(
        val content_group: String = "Shorts - Listing",
        val screen_group: String = "shorts/listing"
    ): ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any> = MapUtils.mapOf(
            Pair("content_group", content_group),
            Pair("screen_group", screen_group)
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content_group)
            dest.writeString(screen_group)
        }

        class Creator : Parcelable.Creator<ShortsListing> {
            override fun createFromParcel(parcel: Parcel): ShortsListing {
                return ShortsListing(
                    content_group = parcel.readString()!!,
                    screen_group = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ShortsListing?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ShortsListing> = Creator()
        }
    }

}
