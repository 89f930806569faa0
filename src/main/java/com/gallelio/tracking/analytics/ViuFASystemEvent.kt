/*
 * Defines three app-lifecycle analytics events (init, start and resume) as a closed family of data
 * classes whose string fields all have default values. Each event exposes its fields as a
 * key-value map through asMap and can also be written to and rebuilt from an Android Parcel. A
 * Parcel round trip works only if the Parcel constructor reads the strings in exactly the order
 * writeToParcel writes them. Because of that, adding or reordering a field means changing the
 * primary constructor, the Parcel constructor, asMap and writeToParcel together.
 */
package com.gallelio.tracking.analytics

import android.os.Parcel
import android.os.Parcelable
import unnamed.AnalyticsEvent2

/**
 * Being sealed, the only subclasses are the three nested below, so a when over this type can be
 * exhaustive without an else branch.
 */
sealed class ViuFASystemEvent : AnalyticsEvent2 {

    data class AppInit(
        override val eventName: String = "app_init",

        val event_group: String = "system_event",
        val event_category: String = "app",
        val event_action: String = "init",
        val category: String = "App Init",
        val action: String = "Init",
        val content_group: String = "",
        val screen_group: String = ""
    ) : ViuFASystemEvent(), Parcelable {
        /**
         * Reads the eight strings in the same order that writeToParcel writes them. The !! throws
         * NullPointerException if any slot holds a null string.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        /**
         * The map keys match the property names. Empty content_group and screen_group values are
         * still included as "" rather than left out.
         */
        override fun asMap(): Map<String, Any?> = mapOf(
            "eventName" to eventName,
            "event_group" to event_group,
            "event_category" to event_category,
            "event_action" to event_action,
            "category" to category,
            "action" to action,
            "content_group" to content_group,
            "screen_group" to screen_group
        )

        /**
         * The write order must stay in step with the Parcel constructor above, or fields shift
         * into the wrong properties when read back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(eventName)
            parcel.writeString(event_group)
            parcel.writeString(event_category)
            parcel.writeString(event_action)
            parcel.writeString(category)
            parcel.writeString(action)
            parcel.writeString(content_group)
            parcel.writeString(screen_group)
        }

        /**
         * Returns 0 because only strings are written and no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Naming the companion CREATOR gives the outer class the static CREATOR field that Android
         * uses to rebuild Parcelable objects.
         */
        companion object CREATOR : Parcelable.Creator<AppInit> {
            override fun createFromParcel(parcel: Parcel): AppInit = AppInit(parcel)

            /**
             * The array starts filled with nulls, which the caller fills in.
             */
            override fun newArray(size: Int): Array<AppInit?> = arrayOfNulls(size)
        }

    }

    /**
     * Unlike AppInit and AppResume, this event has no category or action fields, so it parcels and
     * maps six strings instead of eight.
     */
    data class AppStart(
        override val eventName: String = "app_start",

        val event_group: String = "system_event",
        val event_category: String = "app",
        val event_action: String = "start",
        val content_group: String = "",
        val screen_group: String = ""
    ) : ViuFASystemEvent(), Parcelable {
        override fun asMap(): Map<String, Any?> = mapOf(
            "eventName" to eventName,
            "event_group" to event_group,
            "event_category" to event_category,
            "event_action" to event_action,
            "content_group" to content_group,
            "screen_group" to screen_group
        )

        /**
         * Reads six strings in writeToParcel's order; a null slot throws through !!.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        /**
         * Must match the read order of the Parcel constructor above.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(eventName)
            parcel.writeString(event_group)
            parcel.writeString(event_category)
            parcel.writeString(event_action)
            parcel.writeString(content_group)
            parcel.writeString(screen_group)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<AppStart> {
            override fun createFromParcel(parcel: Parcel): AppStart = AppStart(parcel)

            override fun newArray(size: Int): Array<AppStart?> = arrayOfNulls(size)
        }
    }

    /**
     * Has the same shape as AppInit; only the defaults differ, with event_action "resume" and
     * action "Resume", while category is still "App Init".
     */
    data class AppResume(
        override val eventName: String = "app_resume",

        val event_group: String = "system_event",
        val event_category: String = "app",
        val event_action: String = "resume",
        val category: String = "App Init",
        val action: String = "Resume",
        val content_group: String = "",
        val screen_group: String = ""
    ) : ViuFASystemEvent(), Parcelable {
        /**
         * Reads the eight strings in writeToParcel's order, so a null slot throws through !!.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun asMap(): Map<String, Any?> = mapOf(
            "eventName" to eventName,
            "event_group" to event_group,
            "event_category" to event_category,
            "event_action" to event_action,
            "category" to category,
            "action" to action,
            "content_group" to content_group,
            "screen_group" to screen_group
        )

        /**
         * The write order must stay aligned with the Parcel constructor above.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(eventName)
            parcel.writeString(event_group)
            parcel.writeString(event_category)
            parcel.writeString(event_action)
            parcel.writeString(category)
            parcel.writeString(action)
            parcel.writeString(content_group)
            parcel.writeString(screen_group)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<AppResume> {
            override fun createFromParcel(parcel: Parcel): AppResume = AppResume(parcel)

            override fun newArray(size: Int): Array<AppResume?> = arrayOfNulls(size)
        }

    }

}
