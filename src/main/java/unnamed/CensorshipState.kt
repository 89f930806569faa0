package unnamed

import com.dratatix.tv.lib.domain.download.Product_Info
import org.json.JSONObject

/**
 * The downloaded copy the offline player page plays, beside ContentWindowState's and
 * DemandContentHolder's of a streamed title: its product (tracking, cast metadata, watermark) and
 * the censorship clip the ad request handed back. reset() empties it when the page closes.
 */
object CensorshipState {
    @JvmField
    var mProductInfo: Product_Info? = null
    @JvmField
    var censorship_ads_mp4_url: String? = null

    /** The watermark a cast device shows: the download's flag (1 shows it), side (1 left) and image URL. */
    fun getWatermarkJson(): JSONObject {
        val product = mProductInfo
        val json = JSONObject()
        json.put("is_watermark", product?.is_watermark == 1)
        json.put("position", if (product?.watermark_position == 1) "left" else "right")
        json.put("url", product?.watermark_url ?: "")
        return json
    }

    fun reset() {
        mProductInfo = null
        censorship_ads_mp4_url = null
    }
}
