/*
 * Holds one ad's descriptive fields as mutable properties, each starting as an empty string or
 * zero until assigned.
 */
package com.gallelio.tracking.bean

data class AdGTMBean(
    var adSystem : String = "",
    var adDuration : Int = 0,
    var adWidth : String = "",
    var adHeight : String = "",
    var adId : String = "",
    var adTitle : String = "",
    var adRequestUrl : String = "",
    var adUrl : String = "",
    var adSpaceId : String = "",
    var adFormat : String = "",
    var adTagProtocol : String = ""
)
