/*
 * Wraps an optional list of series id strings, null when absent.
 */
package com.dratatix.tv.lib.domain.micro_drama

data class BookmarkSimple(val series_id : List<String>? = null)   //bookmark info
