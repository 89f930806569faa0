/*
 * Carries one grid product across a Parcel. writeToParcel writes the strings directly and the two
 * Int? fields through writeInt. Creator.createFromParcel reads them back in the same order,
 * rebuilding each Int? from its presence flag. CREATOR exposes the Creator under the static name
 * the platform looks up when it unparcels.
 */
package com.dratatix.tv.lib.domain.micro_drama

import android.os.Parcel
import android.os.Parcelable

/**
 * One product of a short-drama grid, as the show-all page and the grid rows read it. It travels
 * inside a Grid parcel, so its write and read keep the same field order.
 */
data class GridProduct(
    val id: String? = null,
    val number: Int? = null,
    val series_id: String? = null,
    val series_name: String? = null,
    val series_category_id: String? = null,
    val series_category_name: String? = null,
    val series_cover_portrait_image_url: String? = null,
    val cover_image_url: String? = null,
    val released_product_total: Int? = null,
    val title: String? = null,
    val title_background_color: String? = null,
) : Parcelable {

    /**
     * Zero, since no field is a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // number goes through writeInt, so it takes one int when null and two otherwise; 5 is
        // written as 1, then 5.
        writeInt(parcel, number)
        parcel.writeString(series_id)
        parcel.writeString(series_name)
        parcel.writeString(series_category_id)
        parcel.writeString(series_category_name)
        parcel.writeString(series_cover_portrait_image_url)
        parcel.writeString(cover_image_url)
        writeInt(parcel, released_product_total)
        parcel.writeString(title)
        parcel.writeString(title_background_color)
    }

    /**
     * Each Int? field must go through here, because createFromParcel always reads the flag before
     * the value.
     */
    private fun writeInt(parcel: Parcel, value: Int?) {
        // A 0/1 presence flag comes first, so null and 0 stay apart.
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(value)
        }
    }

    class Creator : Parcelable.Creator<GridProduct> {
        override fun createFromParcel(parcel: Parcel): GridProduct {
            // Kotlin evaluates these arguments left to right, so each read follows the write
            // order; moving one read would shift every later field.
            return GridProduct(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<GridProduct?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GridProduct> = Creator()
    }
}
