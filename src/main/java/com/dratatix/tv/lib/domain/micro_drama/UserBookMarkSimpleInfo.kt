/*
 * Wraps a BookmarkSimple in a nested holder, and both layers default to null.
 */
package com.dratatix.tv.lib.domain.micro_drama

data class UserBookMarkSimpleInfo(
    val data: BookMarkSimpleData? = null,
) : BaseNotDefaultInfo() {

    data class BookMarkSimpleData(
        val bookmarkSimple: BookmarkSimple? = null,
    )

}
