package com.gallelio.tracking.analytics

import android.os.Parcel
import android.os.Parcelable
import unnamed.AnalyticsEvent2
import unnamed.MapUtils

// Base of the screen-view analytics events; each variant supplies its own parameters.
sealed class ViuFirebaseAnalyticsScreenView : AnalyticsEvent2 {

    /**
     * Every variant shares this event name and differs only in the parameters from asMap.
     */
    override val eventName: String
        get() = "screenview"

    abstract override fun asMap(): Map<String, Any>

    data class Bookmark @JvmOverloads constructor(val content_group: String = "Profile - Bookmarks",
                        val screen_group: String = "profile/bookmark"
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {

        override fun asMap(): Map<String, Any> = MapUtils.f(
                "content_group" to content_group,
                "screen_group" to screen_group
        )

        // Zero because only strings are written and no file descriptors.
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content_group)
            dest.writeString(screen_group)
        }

        // The companion is named CREATOR so Android finds the static CREATOR field it looks up
        // when unparcelling this class.
        companion object CREATOR : Parcelable.Creator<Bookmark> {
            override fun createFromParcel(parcel: Parcel): Bookmark {
                // Reads must follow the write order in writeToParcel, because the constructor
                // arguments are positional. The !! holds for parcels written here, since
                // writeString only ever receives non-null values; any other parcel with a null
                // string throws.
                return Bookmark(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Bookmark?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * category_id and category_name are var, so they can be filled after construction; they
     * default to empty strings and are reported as sent. Changing them also changes equals and
     * hashCode.
     */
    data class Category @JvmOverloads constructor(val content_group: String = "Category",
                        val screen_group: String = "category",
                        var category_id: String= "",
                        var category_name: String = ""
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {

        override fun asMap(): Map<String, Any> = MapUtils.f(
                "content_group" to content_group,
                "screen_group" to screen_group,
                "category_id" to category_id,
                "category_name" to category_name
        )

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content_group)
            dest.writeString(screen_group)
            dest.writeString(category_id)
            dest.writeString(category_name)
        }

        companion object CREATOR : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category {
                // Same positional order as writeToParcel: content_group, screen_group,
                // category_id, category_name. Swapping two writes silently swaps the values
                // without any error.
                return Category(parcel.readString()!!, parcel.readString()!!,
                        parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class DeleteAccount @JvmOverloads constructor(val content_group: String = "Profile - Delete Account Request",
                             val screen_group: String = "profile/account_deletion_request"
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {

        override fun asMap(): Map<String, Any> = MapUtils.f(
                "content_group" to content_group,
                "screen_group" to screen_group
        )

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content_group)
            dest.writeString(screen_group)
        }

        companion object CREATOR : Parcelable.Creator<DeleteAccount> {
            override fun createFromParcel(parcel: Parcel): DeleteAccount {
                return DeleteAccount(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<DeleteAccount?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Download @JvmOverloads constructor(val content_group: String = "Profile - Download",
                        val screen_group: String = "profile/download"
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {

        override fun asMap(): Map<String, Any> = MapUtils.f(
                "content_group" to content_group,
                "screen_group" to screen_group
        )

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content_group)
            dest.writeString(screen_group)
        }

        companion object CREATOR : Parcelable.Creator<Download> {
            override fun createFromParcel(parcel: Parcel): Download {
                return Download(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Download?> {
                return arrayOfNulls(size)
            }
        }
    }
}
