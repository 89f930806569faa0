/*
 * Holds one grid of a micro-drama listing, with its display strings, optional product list,
 * sequence number and type, and makes it Parcelable so it can be passed between Android
 * components. writeToParcel writes the fields in declaration order. Creator.createFromParcel reads
 * them back in the same order and passes them by position to the constructor. Adding, removing or
 * reordering a field means changing both methods together, or every later value is read from the
 * wrong slot. Product items are written and read through GridProduct's own parcel methods.
 */
package com.dratatix.tv.lib.domain.micro_drama

import android.os.Parcel
import android.os.Parcelable

/**
 * product is the only var, so its list can be replaced after construction, and the generated
 * equals and hashCode take the current list into account.
 */
data class Grid(
    val background_color: String? = null,
    val country_code: String? = null,
    val cover_image_url: String? = null,
    val data_type: String? = null,
    val description: String? = null,
    val grid_id: String? = null,
    val grid_model_type: String? = null,
    val home_logo_category: String? = null,
    val home_logo_category_name: String? = null,
    val home_logo_image_uri: String? = null,
    val home_logo_switch: String? = null,
    val name: String? = null,
    var product: List<GridProduct>? = null,
    val sequence_number: Int? = null,
    val show_all_background_color: String? = null,
    val show_all_background_color2: String? = null,
    val show_all_image2_uri: String? = null,
    val show_all_image_uri: String? = null,
    val style: String? = null,
    val tag_genre: String? = null,
    val tv_partner: String? = null,
    val type: Int? = null


    ) : Parcelable {

    /**
     * Returning 0 declares that the parcelled contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(background_color)
        parcel.writeString(country_code)
        parcel.writeString(cover_image_url)
        parcel.writeString(data_type)
        parcel.writeString(description)
        parcel.writeString(grid_id)
        parcel.writeString(grid_model_type)
        parcel.writeString(home_logo_category)
        parcel.writeString(home_logo_category_name)
        parcel.writeString(home_logo_image_uri)
        parcel.writeString(home_logo_switch)
        parcel.writeString(name)
        // Nullable values are prefixed with a 0/1 presence flag
        val product = this.product
        if (product == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the items so the reader knows how many to read. An empty list
            // writes flag 1 and size 0, and it comes back as an empty list rather than null.
            parcel.writeInt(product.size)
            for (item in product) {
                item.writeToParcel(parcel, flags)
            }
        }
        val sequence_number = this.sequence_number
        if (sequence_number == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sequence_number)
        }
        parcel.writeString(show_all_background_color)
        parcel.writeString(show_all_background_color2)
        parcel.writeString(show_all_image2_uri)
        parcel.writeString(show_all_image_uri)
        parcel.writeString(style)
        parcel.writeString(tag_genre)
        parcel.writeString(tv_partner)
        val type = this.type
        // type is the last field written, so the early return after its absent flag skips nothing.
        if (type == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(type)
    }

    class Creator : Parcelable.Creator<Grid> {
        override fun createFromParcel(parcel: Parcel): Grid {
            return Grid(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The list is presized to the count just read. For a count of 3,
                    // GridProduct.CREATOR consumes three consecutive items from the current parcel
                    // position.
                    val size = parcel.readInt()
                    val list = ArrayList<GridProduct>(size)
                    repeat(size) {
                        list.add(GridProduct.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt())
        }

        /**
         * The framework uses this array and fills in its slots itself.
         */
        override fun newArray(size: Int): Array<Grid?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Grid> = Creator()
    }
}
