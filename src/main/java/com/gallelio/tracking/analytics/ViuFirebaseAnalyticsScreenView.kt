/*
 * Models screen-view analytics events as a sealed family of data classes. Each class holds a
 * content group and a screen group string, and some add fields for their own screen. A caller
 * builds one variant and reads the shared eventName, the parameter map from asMap() and the
 * screenView name. Every variant is Parcelable, so an event can be written to a Parcel and
 * rebuilt. Hand-written variants write and read their fields in one fixed order, while @Parcelize
 * variants get that code generated from their constructor. Because the base class is sealed, a
 * when over its variants can be exhaustive.
 */
package com.gallelio.tracking.analytics

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.AnalyticsEvent2
import unnamed.MapUtils

// Base of the screen-view analytics events; each variant supplies its own parameters.
sealed class ViuFirebaseAnalyticsScreenView : AnalyticsEvent2 {

    /**
     * No variant shown here overrides this value. Events are therefore told apart only by the map
     * that asMap() returns and by screenView.
     */
    override val eventName: String
        get() = "screenview"

    /**
     * Re-declared abstract so that every variant must build its own map. A Kotlin override may
     * return a subtype, so variants narrow this to Map<String, Any> or MutableMap<String, String>.
     * Callers that go through the base type still see Map<String, Any?>.
     */
    abstract override fun asMap(): Map<String, Any?>

    data class Bookmark @JvmOverloads constructor(val content_group: String = "Profile - Bookmarks",
                        val screen_group: String = "profile/bookmark"
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {

        // The keys are string literals, not property names, so renaming a property leaves the
        // reported keys as they are. How the pairs become a map is left to MapUtils.f.
        override fun asMap(): Map<String, Any> = MapUtils.f(
                "content_group" to content_group,
                "screen_group" to screen_group
        )

        // Zero tells the Parcelable framework that the written data holds no file descriptors.
        override fun describeContents(): Int = 0
        // The order of the writes is the format. createFromParcel reads the same two strings back
        // in this order, so a new field must go at the same position in both methods.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content_group)
            dest.writeString(screen_group)
        }

        // A companion object named CREATOR compiles to a static CREATOR field on Bookmark. That
        // static field is where the Parcelable framework looks for the factory.
        companion object CREATOR : Parcelable.Creator<Bookmark> {
            override fun createFromParcel(parcel: Parcel): Bookmark {
                // The first string read becomes content_group and the second becomes screen_group,
                // matching writeToParcel. !! throws NullPointerException on a null string, but
                // writeToParcel writes none because both properties are non-null.
                return Bookmark(parcel.readString()!!, parcel.readString()!!)
            }

            /**
             * Follows the Parcelable contract: returns an array of the requested size filled with
             * nulls, ready to be filled.
             */
            override fun newArray(size: Int): Array<Bookmark?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * category_id and category_name are var with empty defaults, so an instance can be built first
     * and filled in later. asMap reads them when it is called. Because this is a data class,
     * equals and hashCode also change once they are set.
     */
    data class Category @JvmOverloads constructor(val content_group: String = "Category",
                        val screen_group: String = "category",
                        var category_id: String= "",
                        var category_name: String = ""
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {

        /**
         * The map has four entries. With the defaults, an unset id or name is passed to MapUtils.f
         * as an empty string, not as null.
         */
        override fun asMap(): Map<String, Any> = MapUtils.f(
                "content_group" to content_group,
                "screen_group" to screen_group,
                "category_id" to category_id,
                "category_name" to category_name
        )

        override fun describeContents(): Int = 0
        /**
         * The four strings are written in constructor order so that createFromParcel can pass them
         * by position. For example, Category(category_id = "12", category_name = "Drama") writes
         * "Category", "category", "12", "Drama".
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content_group)
            dest.writeString(screen_group)
            dest.writeString(category_id)
            dest.writeString(category_name)
        }

        companion object CREATOR : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category {
                // The four reads map by position onto content_group, screen_group, category_id and
                // category_name. All four are strings, so swapping two writes in writeToParcel
                // would swap these fields without any error.
                return Category(parcel.readString()!!, parcel.readString()!!,
                        parcel.readString()!!, parcel.readString()!!)
            }

            /**
             * Returns a null-filled array of the requested size, as the Parcelable contract asks.
             */
            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class DeleteAccount @JvmOverloads constructor(val content_group: String = "Profile - Delete Account Request",
                             val screen_group: String = "profile/account_deletion_request"
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {

        /**
         * Two literal keys with the current group values. Nothing else about the screen is
         * reported.
         */
        override fun asMap(): Map<String, Any> = MapUtils.f(
                "content_group" to content_group,
                "screen_group" to screen_group
        )

        override fun describeContents(): Int = 0
        /**
         * Two strings in constructor order. The positional reads in createFromParcel depend on
         * this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content_group)
            dest.writeString(screen_group)
        }

        /**
         * Named CREATOR so that it compiles to the static field the Parcelable framework reads.
         */
        companion object CREATOR : Parcelable.Creator<DeleteAccount> {
            override fun createFromParcel(parcel: Parcel): DeleteAccount {
                // Reads content_group first, then screen_group, the reverse of nothing: it mirrors
                // writeToParcel exactly.
                return DeleteAccount(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<DeleteAccount?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same layout as Bookmark, with content_group "Profile - Download" and screen_group
     * "profile/download" as defaults.
     */
    data class Download @JvmOverloads constructor(val content_group: String = "Profile - Download",
                        val screen_group: String = "profile/download"
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {

        /**
         * The keys are literals, so they stay fixed if the properties are renamed.
         */
        override fun asMap(): Map<String, Any> = MapUtils.f(
                "content_group" to content_group,
                "screen_group" to screen_group
        )

        override fun describeContents(): Int = 0
        /**
         * Writes the same two fields in the same order that createFromParcel reads them.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content_group)
            dest.writeString(screen_group)
        }

        companion object CREATOR : Parcelable.Creator<Download> {
            override fun createFromParcel(parcel: Parcel): Download {
                // Positional reads: the first string is content_group and the second is
                // screen_group.
                return Download(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Download?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Screen view events; each one reports its content and screen groups as a parameter map
    @Parcelize
    data class ErrorScreen @JvmOverloads constructor(
        val content_group: String = "Error",
        val screen_group: String = "error",
        var error_code: String="",
        var error_message: String = ""
    ): ViuFirebaseAnalyticsScreenView(), Parcelable {
        /**
         * The keys come from property references, so each key equals the Kotlin property name, for
         * example "error_code". Renaming a property also renames the reported key, unlike the
         * variants that spell their keys as literals. The return type is inferred as Map<String,
         * String>.
         */
        override fun asMap() = mapOf(
            ::content_group.name to content_group,
            ::screen_group.name to screen_group,
            ::error_code.name to error_code,
            ::error_message.name to error_message,

        )
    }

    @Parcelize
    data class History @JvmOverloads constructor(
        val content_group: String = "Profile - History",
        val screen_group: String = "profile/history"
    ): ViuFirebaseAnalyticsScreenView(), Parcelable {
        /**
         * Uses the same property-reference keys as ErrorScreen, giving "content_group" and
         * "screen_group" with their current values.
         */
        override fun asMap() = mapOf(

            ::content_group.name to content_group,
            ::screen_group.name to screen_group
        )
    }


    @Parcelize
    data class Home(
        val content_group: String = "Home",
        val screen_group: String = "home"
    ): ViuFirebaseAnalyticsScreenView(), Parcelable {
        /**
         * The keys follow the property names through references, so the map holds "content_group"
         * to "Home" and "screen_group" to "home" when the defaults are used.
         */
        override fun asMap() = mapOf(
            ::content_group.name to content_group,
            ::screen_group.name to screen_group
        )
    }


    @Parcelize
    data class Inbox(
        val content_group: String = "Inbox",
        val screen_group: String = "inbox"
    ): ViuFirebaseAnalyticsScreenView(), Parcelable {
        /**
         * Property references keep the keys in step with the property names.
         */
        override fun asMap() = mapOf(
            ::content_group.name to content_group,
            ::screen_group.name to screen_group
        )
    }

    data class Listing(
        val content_group: String = "Listing",
        val screen_group: String = "listing",
        var listing_id: String = "",
        var listing_name: String = ""
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {

        /**
         * Builds the map with Kotlin's mapOf and literal keys. An unset listing_id or listing_name
         * is reported as an empty string.
         */
        override fun asMap(): Map<String, Any> {
            return mapOf(
                "content_group"     to content_group,
                "screen_group"      to screen_group,
                "listing_id"        to listing_id,
                "listing_name"      to listing_name
            )
        }

        /**
         * Writes the four strings in constructor order. Creator reads them back by position, so
         * the two orders must stay the same.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(content_group)
            parcel.writeString(screen_group)
            parcel.writeString(listing_id)
            parcel.writeString(listing_name)
        }

        override fun describeContents(): Int { return 0 }

        /**
         * A named nested class does the rebuilding. The companion's CREATOR below holds one
         * instance of it.
         */
        class Creator : Parcelable.Creator<Listing> {
            override fun createFromParcel(parcel: Parcel): Listing {
                // Reads the four strings by position into content_group, screen_group, listing_id
                // and listing_name.
                return Listing(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            /**
             * Returns a null-filled array of the requested size, as the Parcelable contract asks.
             */
            override fun newArray(size: Int): Array<Listing?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Listing> = Creator()
        }
    }

    data class LiveTV @JvmOverloads constructor(
        val content_group: String = "Channels",
        val screen_group: String = "channels",
        var channel_id: String = "",
        var channel_name: String = "",
        var channel_thumbnail_url: String = "",
        var channel_type: String = ""
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {

        /**
         * Six entries. Each channel value is reported as given, including an empty string when it
         * was never set.
         */
        override fun asMap(): Map<String, Any> {
            return mapOf(
                "content_group"     to content_group,
                "screen_group"      to screen_group,
                "channel_id"        to channel_id,
                "channel_name"      to channel_name,
                "channel_thumbnail_url" to channel_thumbnail_url,
                "channel_type"          to channel_type
            )
        }

        /**
         * Writes six strings. channel_thumbnail_url and channel_type follow id and name, matching
         * the six positional reads in Creator.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(content_group)
            parcel.writeString(screen_group)
            parcel.writeString(channel_id)
            parcel.writeString(channel_name)
            parcel.writeString(channel_thumbnail_url)
            parcel.writeString(channel_type)
        }

        override fun describeContents(): Int { return 0 }

        /**
         * Its createFromParcel passes the six reads by position, so it depends on the write order
         * above.
         */
        class Creator : Parcelable.Creator<LiveTV> {
            override fun createFromParcel(parcel: Parcel): LiveTV {
                return LiveTV(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<LiveTV?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LiveTV> = Creator()
        }
    }

    /**
     * Has the same fields and defaults as ErrorScreen. Here, though, the keys are literals and the
     * parcel code is written by hand.
     */
    data class Maintenance @JvmOverloads constructor(
        val content_group: String = "Maintenance",
        val screen_group: String = "maintenance",
        var error_code: String = "",
        var error_message: String = ""
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {

        /**
         * Keys are spelled out, so renaming error_code or error_message would not change what is
         * reported.
         */
        override fun asMap(): Map<String, Any> {
            return mapOf(
                "content_group"     to content_group,
                "screen_group"      to screen_group,
                "error_code"        to error_code,
                "error_message"     to error_message
            )
        }

        /**
         * Writes four strings, with the error fields after the two groups, the order Creator
         * reads.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(content_group)
            parcel.writeString(screen_group)
            parcel.writeString(error_code)
            parcel.writeString(error_message)
        }

        override fun describeContents(): Int { return 0 }

        class Creator : Parcelable.Creator<Maintenance> {
            override fun createFromParcel(parcel: Parcel): Maintenance {
                // Reads by position into content_group, screen_group, error_code and
                // error_message.
                return Maintenance(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Maintenance?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * Exposes the Creator instance as the public static CREATOR that Parcelable looks up.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Maintenance> = Creator()
        }
    }

    /**
     * Uses MapUtils.mapOf, not Kotlin's mapOf. The declared type allows null values, though both
     * values here are non-null.
     */
    @Parcelize
    data class EmvcoExplain(
        val content_group: String = "eMVCo Explain",
        val screen_group: String = "emvco_explain",
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any?> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group,
        )
    }

    /**
     * Generated parcel code, with defaults "eMVCo Scan" and "emvco_scan".
     */
    @Parcelize
    data class EmvcoScan(
        val content_group: String = "eMVCo Scan",
        val screen_group: String = "emvco_scan",
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any?> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group,
        )
    }

    /**
     * Same two-field layout as EmvcoExplain, with the checkout-page groups.
     */
    @Parcelize
    data class EmvcoCheckoutPage(
        val content_group: String = "eMVCo Checkout Page",
        val screen_group: String = "emvco_checkout_page",
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any?> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group,
        )
    }

    /**
     * Declares Map<String, Any> as its return type, narrower than its eMVCo siblings, which use
     * Map<String, Any?>.
     */
    @Parcelize
    data class EmvcoDashboard(val content_group: String = "eMVCo Dashboard", val screen_group: String = "emvco_dashboard") :
        ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group
        )
    }

    /**
     * Two-field variant. Its screen_group default "emvco_myrewards" has no underscore between the
     * words.
     */
    @Parcelize
    data class EmvcoMyRewards(val content_group: String = "eMVCo My Rewards", val screen_group: String = "emvco_myrewards") :
        ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any?> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group,
        )
    }

    /**
     * Generated parcel code and two literal keys, the same as the other eMVCo variants.
     */
    @Parcelize
    data class EmvcoRewardsDetails(
        val content_group: String = "eMVCo Rewards Details",
        val screen_group: String = "emvco_rewards_details",
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any?> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group,
        )
    }

    /**
     * error_code has no default, so every caller must pass it. A Kotlin caller can skip the groups
     * only by naming it, for example ErrorPage(error_code = "500"), which keeps content_group
     * "Error Page". Not every parameter has a default, so no no-argument JVM constructor exists.
     */
    @Parcelize
    data class ErrorPage(val content_group: String = "Error Page", val screen_group: String = "error_page", val error_code: String) :
        ViuFirebaseAnalyticsScreenView(), Parcelable {
        /**
         * Declared as MutableMap<String, String>. A caller that holds the concrete ErrorPage type
         * sees a mutable map of strings.
         */
        override fun asMap(): MutableMap<String, String> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group,
            "error_code" to error_code
        )
    }

    /**
     * Two groups with defaults. Parcel code is generated.
     */
    @Parcelize
    data class FindInBrowser(val content_group: String = "Find In Browser", val screen_group: String = "find_in_browser") :
        ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any?> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group,
        )
    }


    /**
     * Generated parcel code, with defaults "Offers" and "offers".
     */
    @Parcelize
    data class Offers(
        val content_group: String = "Offers",
        val screen_group: String = "offers",
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any?> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group,
        )
    }

    /**
     * screen_group defaults to "offer/detail", a path-like value similar to those of the Profile
     * and Settings variants.
     */
    @Parcelize
    data class OfferDetail(
        val content_group: String = "Offer - Detail",
        val screen_group: String = "offer/detail",
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any?> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group,
        )
    }

    /**
     * Two-field variant with generated parcel code. The default screen_group is the short "pic".
     */
    @Parcelize
    data class PICSPage(
        val content_group: String = "Personal Information Collection",
        val screen_group: String = "pic",
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any?> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group,
        )
    }

    @Parcelize
    data class Profile @JvmOverloads constructor(val content_group: String = "Profile", val screen_group: String = "profile") : ViuFirebaseAnalyticsScreenView(),
        Parcelable {
        override fun asMap(): Map<String, Any?> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group
        )
    }

    /**
     * Same setup as Profile, with the menu groups "Profile - Menu" and "profile/menu".
     */
    @Parcelize
    data class ProfileV2 @JvmOverloads constructor(val content_group: String = "Profile - Menu", val screen_group: String = "profile/menu") :
        ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any?> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group
        )
    }

    /**
     * Generated parcel code. Java sees the two-argument and no-argument constructors because both
     * parameters have defaults.
     */
    @Parcelize
    data class QRScanner(val content_group: String = "QR Scanner", val screen_group: String = "qr_scanner") :
        ViuFirebaseAnalyticsScreenView(), Parcelable {
        override fun asMap(): Map<String, Any?> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group
        )
    }

    // Screen-view events for analytics; each screen type reports its parameters through asMap().
    data class SearchResult(
        var search_keyword: String = "",
        val content_group: String = "Search Result",
        val screen_group: String = "search"
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {
        /**
         * The keyword is reported under "keyword", not under the property name search_keyword. For
         * example, SearchResult("cats") gives content_group "Search Result", screen_group "search"
         * and keyword "cats".
         */
        override fun asMap(): Map<String, Any> {
            return mapOf(
                "content_group" to content_group,
                "screen_group" to screen_group,
                "keyword" to search_keyword,
            )
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the keyword first because it is first in the constructor, which is the order
         * createFromParcel reads.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(search_keyword)
            dest.writeString(content_group)
            dest.writeString(screen_group)
        }

        companion object CREATOR : Parcelable.Creator<SearchResult> {
            /**
             * The arguments are named, but Kotlin evaluates arguments in the order they appear at
             * the call site. The keyword is therefore still read first, and this list must keep
             * the write order.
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
         * Two literal keys, built with Kotlin's mapOf.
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
         * Writes content_group first, then screen_group, matching the named reads below, which run
         * in written order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content_group)
            dest.writeString(screen_group)
        }

        companion object CREATOR : Parcelable.Creator<SettingsDownload> {
            /**
             * Named arguments read in the written order: content_group first, then screen_group.
             */
            override fun createFromParcel(parcel: Parcel) = SettingsDownload(
                content_group = parcel.readString()!!,
                screen_group = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<out SettingsDownload?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Defaults are "Settings - Language" and "settings/language". Parcel handling is the same as
     * SettingsDownload.
     */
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
            // Keeps the two-string order that createFromParcel reads back.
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

    /**
     * Same layout as the other Settings variants, with the notifications groups.
     */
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
            // Writes two strings in the order the companion reads them.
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

    /**
     * Same layout again, with screen_group defaulting to "settings/parental_controls".
     */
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
            // The write order must match the named reads in createFromParcel.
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

    data class SettingsSubtitle(
        val content_group: String = "Settings - Subtitle",
        val screen_group: String = "settings/subtitle"
    ): ViuFirebaseAnalyticsScreenView(), Parcelable {
        /**
         * Pair(...) builds the same pairs as the to infix used elsewhere, so the map has the same
         * two keys.
         */
        override fun asMap(): Map<String, Any> = MapUtils.mapOf(
            Pair("content_group", content_group),
            Pair("screen_group", screen_group)
        )

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the two strings in the order the nested Creator reads them.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content_group)
            dest.writeString(screen_group)
        }

        /**
         * Named arguments are evaluated top to bottom, so content_group is read before
         * screen_group.
         */
        class Creator : Parcelable.Creator<SettingsSubtitle> {
            override fun createFromParcel(parcel: Parcel): SettingsSubtitle {
                return SettingsSubtitle(
                    content_group = parcel.readString()!!,
                    screen_group = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SettingsSubtitle?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            /**
             * A public static CREATOR field is required for the Parcelable lookup.
             */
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
            // Writes the two strings in the order the nested Creator reads them.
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

    /**
     * Shorts variant with defaults "Shorts - Category" and "shorts/category".
     */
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
            // The order must stay in step with the two reads in Creator.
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

    /**
     * Its screen_group default "shorts/for-you" uses a hyphen, while the other Shorts variants use
     * single words.
     */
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
            // Writes two strings, content_group then screen_group.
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

    /**
     * Shorts variant for the listing screen. It has the same parcel layout as its siblings.
     */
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
            // The positional order must match the nested Creator.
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

    /**
     * Only the two groups have defaults, and the other eighteen parameters are required. A Kotlin
     * caller who wants the default groups must pass the rest by name. episode_duration is the only
     * Int field, while episode_no, total_episode and item_position are held as strings.
     */
    data class ShortsPlayer(
        val content_group: String = "Shorts - Player",
        val screen_group: String = "shorts/player",
        var category_id: String,
        var category_name: String,
        var listing_id: String,
        var listing_name: String,
        var product_id: String,
        var series_id: String,
        var series_name: String,
        var episode_no: String,
        var episode_duration: Int,
        var episode_thumbnail_url: String,
        var series_thumbnail_url: String,
        var total_episode: String,
        var content_level: String,
        var latest_product_id: String,
        var next_episode_product_id: String,
        var content_entry: String,
        var item_model_type: String,
        var item_position: String
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {
        /**
         * Twenty entries, one per property. episode_duration goes in as a boxed Int, so the values
         * are not all strings, which is why the type is Map<String, Any?>.
         */
        override fun asMap(): Map<String, Any?> = MapUtils.mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group,
            "category_id" to category_id,
            "category_name" to category_name,
            "listing_id" to listing_id,
            "listing_name" to listing_name,
            "product_id" to product_id,
            "series_id" to series_id,
            "series_name" to series_name,
            "episode_no" to episode_no,
            "episode_duration" to episode_duration,
            "episode_thumbnail_url" to episode_thumbnail_url,
            "series_thumbnail_url" to series_thumbnail_url,
            "total_episode" to total_episode,
            "content_level" to content_level,
            "latest_product_id" to latest_product_id,
            "next_episode_product_id" to next_episode_product_id,
            "content_entry" to content_entry,
            "item_model_type" to item_model_type,
            "item_position" to item_position

        )

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Nineteen writeString calls and one writeInt, with the Int in eleventh place. Creator
         * reads readInt at that same place, and the reads are positional, so any change here must
         * be mirrored there.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content_group)
            dest.writeString(screen_group)
            dest.writeString(category_id)
            dest.writeString(category_name)
            dest.writeString(listing_id)
            dest.writeString(listing_name)
            dest.writeString(product_id)
            dest.writeString(series_id)
            dest.writeString(series_name)
            dest.writeString(episode_no)
            dest.writeInt(episode_duration)
            dest.writeString(episode_thumbnail_url)
            dest.writeString(series_thumbnail_url)
            dest.writeString(total_episode)
            dest.writeString(content_level)
            dest.writeString(latest_product_id)
            dest.writeString(next_episode_product_id)
            dest.writeString(content_entry)
            dest.writeString(item_model_type)
            dest.writeString(item_position)
        }

        class Creator : Parcelable.Creator<ShortsPlayer> {
            /**
             * Positional reads: the eleventh argument is readInt() for episode_duration and all
             * others are readString()!!. A mismatch with writeToParcel would misalign every later
             * field.
             */
            override fun createFromParcel(parcel: Parcel) = ShortsPlayer(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )

            /**
             * Returns a null-filled array of the requested size through arrayOfNulls, with the
             * type inferred from the type argument.
             */
            override fun newArray(size: Int) = arrayOfNulls<ShortsPlayer>(size)
        }

        companion object {
            /**
             * Exposes the nested Creator as the public static CREATOR field.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<ShortsPlayer> = Creator()
        }
    }

    /**
     * Same pattern as Category, with tag_id and tag_name as mutable empty-defaulted fields in
     * place of the category fields.
     */
    data class Tag @JvmOverloads constructor(val content_group: String = "Tag",
                   val screen_group: String = "tag",
                   var tag_id: String = "",
                   var tag_name: String = ""
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {

        /**
         * Four literal keys. An unset tag id or name goes to MapUtils.f as an empty string.
         */
        override fun asMap(): Map<String, Any> = MapUtils.f(
                "content_group" to content_group,
                "screen_group" to screen_group,
                "tag_id" to tag_id,
                "tag_name" to tag_name
        )

        override fun describeContents(): Int = 0
        /**
         * Writes four strings in constructor order, which the positional reads below rely on.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(content_group)
            dest.writeString(screen_group)
            dest.writeString(tag_id)
            dest.writeString(tag_name)
        }

        companion object CREATOR : Parcelable.Creator<Tag> {
            override fun createFromParcel(parcel: Parcel): Tag {
                // Reads map by position onto content_group, screen_group, tag_id and tag_name.
                return Tag(parcel.readString()!!, parcel.readString()!!,
                        parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Tag?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class TNCPage @JvmOverloads constructor(val content_group: String = "TNC",
                       val screen_group: String = "tnc"
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {

        override fun asMap(): Map<String, Any> = MapUtils.f(
                "content_group" to content_group,
                "screen_group" to screen_group
        )

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Two strings, read back in the same order by createFromParcel.
            dest.writeString(content_group)
            dest.writeString(screen_group)
        }

        companion object CREATOR : Parcelable.Creator<TNCPage> {
            override fun createFromParcel(parcel: Parcel): TNCPage {
                return TNCPage(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TNCPage?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Defaults are "TV Login - Input Code" and "tv_login/input_code". The layout is the same as
     * TNCPage.
     */
    data class TVInputCode @JvmOverloads constructor(val content_group: String = "TV Login - Input Code",
                           val screen_group: String = "tv_login/input_code"
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {

        override fun asMap(): Map<String, Any> = MapUtils.f(
                "content_group" to content_group,
                "screen_group" to screen_group
        )

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The write order must match the two positional reads.
            dest.writeString(content_group)
            dest.writeString(screen_group)
        }

        companion object CREATOR : Parcelable.Creator<TVInputCode> {
            override fun createFromParcel(parcel: Parcel): TVInputCode {
                return TVInputCode(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TVInputCode?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Same layout as TVInputCode, with the introduction-screen groups.
     */
    data class TVIntroduction @JvmOverloads constructor(val content_group: String = "TV Login - Introduction",
                              val screen_group: String = "tv_login/introduction"
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {

        override fun asMap(): Map<String, Any> = MapUtils.f(
                "content_group" to content_group,
                "screen_group" to screen_group
        )

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes content_group, then screen_group, as createFromParcel expects.
            dest.writeString(content_group)
            dest.writeString(screen_group)
        }

        companion object CREATOR : Parcelable.Creator<TVIntroduction> {
            override fun createFromParcel(parcel: Parcel): TVIntroduction {
                return TVIntroduction(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TVIntroduction?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Fifteen fields, and the thirteen after the groups have no defaults. Compared with
     * ShortsPlayer, it lacks the listing, content_entry and item fields.
     */
    data class Video(
        val content_group: String = "Video",
        val screen_group: String = "video",
        var category_id: String,
        var category_name: String,
        var product_id: String,
        var series_id: String,
        var series_name: String,
        var episode_no: String,
        var episode_duration: Int,
        var episode_thumbnail_url: String,
        var series_thumbnail_url: String,
        var total_episode: String,
        var content_level: String,
        var latest_product_id: String,
        var next_episode_product_id: String
    ) : ViuFirebaseAnalyticsScreenView(), Parcelable {

        /**
         * Kotlin's mapOf with fifteen literal keys. episode_duration is the only non-string value.
         */
        override fun asMap(): Map<String, Any> = mapOf(
            "content_group" to content_group,
            "screen_group" to screen_group,
            "category_id" to category_id,
            "category_name" to category_name,
            "product_id" to product_id,
            "series_id" to series_id,
            "series_name" to series_name,
            "episode_no" to episode_no,
            "episode_duration" to episode_duration,
            "episode_thumbnail_url" to episode_thumbnail_url,
            "series_thumbnail_url" to series_thumbnail_url,
            "total_episode" to total_episode,
            "content_level" to content_level,
            "latest_product_id" to latest_product_id,
            "next_episode_product_id" to next_episode_product_id
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // apply makes the Parcel the receiver, so each bare write call acts on parcel. It
            // writes fourteen strings and one Int, with the Int in seventh place.
            parcel.apply {
                writeString(content_group)
                writeString(screen_group)
                writeString(category_id)
                writeString(category_name)
                writeString(product_id)
                writeString(series_id)
                writeString(series_name)
                writeString(episode_no)
                writeInt(episode_duration)
                writeString(episode_thumbnail_url)
                writeString(series_thumbnail_url)
                writeString(total_episode)
                writeString(content_level)
                writeString(latest_product_id)
                writeString(next_episode_product_id)
            }
        }

        companion object CREATOR : Parcelable.Creator<Video> {
            override fun createFromParcel(parcel: Parcel): Video {
                // Named arguments are evaluated in the order written, so this list reads fields in
                // the write order above. Moving a line changes which parcel value it receives.
                return Video(
                    content_group = parcel.readString()!!,
                    screen_group = parcel.readString()!!,
                    category_id = parcel.readString()!!,
                    category_name = parcel.readString()!!,
                    product_id = parcel.readString()!!,
                    series_id = parcel.readString()!!,
                    series_name = parcel.readString()!!,
                    episode_no = parcel.readString()!!,
                    episode_duration = parcel.readInt(),
                    episode_thumbnail_url = parcel.readString()!!,
                    series_thumbnail_url = parcel.readString()!!,
                    total_episode = parcel.readString()!!,
                    content_level = parcel.readString()!!,
                    latest_product_id = parcel.readString()!!,
                    next_episode_product_id = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Video?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Set in the base constructor from the runtime class, so each variant gets its own simple
     * name, for example "Video" for a Video instance. It is not a constructor property, so it is
     * left out of equals, toString and the parcel data, and it is recomputed when an instance is
     * rebuilt from a Parcel.
     */
    val screenView:String = javaClass.simpleName

}
