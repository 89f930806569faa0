/*
 * Groups several helpers. One maps the screen now showing to an analytics path and name. Others
 * handle byte-stream work: exact reads, deflate and inflate, and little-endian integer encoding.
 * The rest are framework attribute-id arrays for the elements of a vector drawable.
 */
package unnamed

import androidx.navigation.fragment.NavHostFragment
import com.gallelio.pad.R
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater

object StreamUtils {
    /**
     * Maps the activity or fragment currently on screen to an analytics screen path and name.
     */
    @JvmStatic
    fun currentScreenInfo(): ScreenInfo {
        val activity = AppBaseActivity.getCurrentActivity()
        // With no current activity the name is empty, which falls through to the blank ScreenInfo.
        val currentFragment = if (activity == null) "" else {
            val fragment = try {
                // Uses the primary navigation fragment, but only when the activity hosts
                // nav_host_fragment as a NavHostFragment.
                val navHostFragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                val navHost = if (navHostFragment is NavHostFragment) {
                    navHostFragment.childFragmentManager.primaryNavigationFragment
                } else null
                // Without such a fragment, only UserCenterDetailActivity gets a second lookup, by
                // the menu_detail id resolved at runtime; getIdentifier returns 0 when no such id
                // exists.
                navHost ?: run {
                    if (activity.javaClass.simpleName == "UserCenterDetailActivity") {
                        val id = activity.resources.getIdentifier("menu_detail", "id", activity.packageName)
                        if (id != 0) activity.supportFragmentManager.findFragmentById(id) else null
                    } else null
                }
            } catch (ignore: Exception) { null }
            (fragment?.javaClass ?: activity.javaClass).simpleName
        }
        // Matches on simple class names only, so renaming a screen class makes it map to the blank
        // ScreenInfo.
        return when (currentFragment) {
            "TvOnBoardingWelcomeActivity" -> ScreenInfo("pair_tv/introduction", "Pair TV - Introduction")
            "TvLoginActivity" -> ScreenInfo("pair_tv/enter_code", "Pair TV - Input Code")
            "DemandActivity", "TrailerActivity", "FocusActivity", "OffLinePlayActivity" -> ScreenInfo("video", "Video")
            "HomeActivity", "HomeFragment", "ProductIdChangeActivity" -> ScreenInfo("home", "Home")
            "UserInfoActivity", "ProfileFragment" -> ScreenInfo("profile", "Profile")
            "DownloadListActivity", "OfflineDownloadListFragment" -> ScreenInfo("profile/download", "Profile - Download")
            "UserFollowActivity", "UserCollectFragment" -> ScreenInfo("profile/bookmark", "Profile - Bookmarks")
            "DelAccountRequestActivity", "DelAccountRequestDoneActivity" -> ScreenInfo("profile/account_deletion_request", "Profile - Delete Account Request")
            "UserHistoryActivity", "UserHistoryFragment" -> ScreenInfo("profile/history", "Profile - History")
            "UserUsageTermsFragment", "UsageTermsActivity" -> ScreenInfo("tnc", "Term & Services")
            "PdpaWebActivity" -> ScreenInfo("pic", "Personal Information Collection")
            "HomeShowAllActivity" -> ScreenInfo("listing", "Listing")
            "SearchShowAllActivity", "SearchActivity" -> ScreenInfo("search", "Search Result")
            "CategoryActivity" -> ScreenInfo("category", "Category")
            "TagActivity", "SearchTagActivity" -> ScreenInfo("tag", "Tag")
            "QRCodeActivity" -> ScreenInfo("qr_scanner", "QR Scanner")
            "InboxFragment" -> ScreenInfo("inbox", "Inbox")
            "SubtitlePreferencesFragment" -> ScreenInfo("settings/subtitle", "Settings - Subtitle")
            "DownloadSettingsActivity", "UserDownloadSettingFragment" -> ScreenInfo("settings/download", "Settings - Download")
            "UserNotificationFragment" -> ScreenInfo("settings/notifications", "Settings - Notifications")
            "UserParentalControlFragment" -> ScreenInfo("settings/parental_controls", "Settings - Parental Controls")
            "LanguageFragment" -> ScreenInfo("settings/language", "Settings - Language")
            "FastChannelLiveActivity", "FastChannelLiveFragment" -> ScreenInfo("channels", "Channels")
            else -> ScreenInfo("", "")
        }
    }

    /**
     * Reads exactly length bytes into a new array, looping because a single read may return fewer
     * bytes than asked. If the stream ends first, it calls CoroutineAssert.fail and then returns
     * null.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readBytes(stream: InputStream, length: Int): ByteArray? {
        val buffer = ByteArray(length)
        var offset = 0
        // For example, length 8 served by reads of 5 and then 3 bytes fills offsets 0 to 4 and
        // then 5 to 7.
        while (offset < length) {
            val bytesRead = stream.read(buffer, offset, length - offset)
            if (bytesRead < 0) {
                CoroutineAssert.fail("Not enough bytes to read: $length")
                return null
            }
            offset += bytesRead
        }
        return buffer
    }

    /**
     * Compresses the whole array into memory at the best-speed level. Closing the stream through
     * use finishes the compressed output.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun deflate(data: ByteArray): ByteArray {
        val deflater = Deflater(Deflater.BEST_SPEED)
        val baos = ByteArrayOutputStream()
        try {
            DeflaterOutputStream(baos, deflater).use { it.write(data) }
        } finally {
            // A Deflater passed in by the caller is not ended when the stream closes, so end()
            // releases its native memory here, including when the write throws.
            deflater.end()
        }
        return baos.toByteArray()
    }

    /**
     * Decompresses a stream that must supply exactly maxBytes of compressed input, producing
     * output into an array of decompressedLength bytes. Input is fed to the inflater in chunks of
     * up to 2048 bytes.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun inflate(input: FileInputStream, maxBytes: Int, decompressedLength: Int): ByteArray {
        val inflater = Inflater()
        try {
            val decompressed = ByteArray(decompressedLength)
            val buf = ByteArray(2048)
            var totalDecompressedBytes = 0
            var totalBytesRead = 0
            // The loop stops when the data is complete, when a preset dictionary is required, or
            // once maxBytes compressed bytes have been counted.
            while (!inflater.finished() && !inflater.needsDictionary() &&
                totalBytesRead < maxBytes
            ) {
                val numBytesRead: Int = input.read(buf)
                if (numBytesRead < 0) {
                    // An early end of stream raises IllegalStateException through error(), not
                    // IOException.
                    error("Invalid zip data. Stream ended after $totalBytesRead bytes. Expected $maxBytes bytes")
                }
                // Each chunk goes to the inflater whole, and output is appended after the bytes
                // already decompressed, up to the space left.
                inflater.setInput(buf, 0, numBytesRead)
                try {
                    val numBytesDecompressed: Int = inflater.inflate(
                        decompressed,
                        totalDecompressedBytes,
                        decompressedLength - totalDecompressedBytes,
                    )
                    totalDecompressedBytes += numBytesDecompressed
                    totalBytesRead += numBytesRead
                } catch (e: DataFormatException) {
                    // Corrupt compressed data is rethrown as IllegalStateException with the same
                    // message.
                    throw IllegalStateException(e.message)
                }
            }
            // The counted input must equal maxBytes exactly: maxBytes 3000 read as 2048 plus 952
            // passes, but a final chunk longer than what remains overshoots and fails.
            check(totalBytesRead == maxBytes) {
                "Didn't read enough bytes during decompression. " +
                    "expected=$maxBytes actual=$totalBytesRead"
            }
            // Reaching the byte count is not enough on its own; the compressed stream must also be
            // complete.
            check(inflater.finished()) { "Inflater did not finish" }
            return decompressed
        } finally {
            // Frees the native inflater on every path, including the failures above.
            inflater.end()
        }
    }

    /**
     * Builds a Long from length bytes, least significant first; bytes 0x34 then 0x12 with length 2
     * give 0x1234. If readBytes returns null, the !! throws NullPointerException.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readLittleEndianLong(stream: InputStream, length: Int): Long {
        val longBytes = readBytes(stream, length)!!
        var value: Long = 0
        for (i in 0 until length) {
            // Masking with 0xff stops sign extension, so byte 0x80 adds 128 rather than a negative
            // value.
            value += (longBytes[i].toLong() and 0xffL) shl (i * 8)
        }
        return value
    }

    /**
     * Writes the low length bytes of value, least significant first, and drops any higher bytes;
     * 0x12345 with length 2 writes 0x45 and then 0x23.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeLittleEndian(stream: OutputStream, value: Long, length: Int) {
        val longBytes = ByteArray(length)
        for (i in 0 until length) {
            longBytes[i] = (value shr i * 8 and 0xFFL).toByte()
        }
        stream.write(longBytes)
    }


    /**
     * Framework attribute ids for a vector drawable's root element, covering size, viewport, tint,
     * alpha and mirroring.
     */
    @JvmField
    val vectorAttrs = intArrayOf(
        android.R.attr.name,
        android.R.attr.tint,
        android.R.attr.height,
        android.R.attr.width,
        android.R.attr.alpha,
        android.R.attr.autoMirrored,
        android.R.attr.tintMode,
        android.R.attr.viewportWidth,
        android.R.attr.viewportHeight,
    )

    /**
     * Writes the low 16 bits of value little-endian, so 300 becomes 0x2C followed by 0x01.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeShort(value: Int, baos: ByteArrayOutputStream) {
        writeLittleEndian(baos, value.toLong(), 2)
    }
    /**
     * Attribute ids for a group element: name, pivot, scale, rotation and translation.
     */
    @JvmField
    val groupAttrs = intArrayOf(
        android.R.attr.name,
        android.R.attr.pivotX,
        android.R.attr.pivotY,
        android.R.attr.scaleX,
        android.R.attr.scaleY,
        android.R.attr.rotation,
        android.R.attr.translateX,
        android.R.attr.translateY
    )
    /**
     * Attribute ids for a path element, covering fill, stroke, trim and fill-type settings.
     */
    @JvmField
    val pathAttrs = intArrayOf(
        android.R.attr.name,
        android.R.attr.fillColor,
        android.R.attr.pathData,
        android.R.attr.strokeColor,
        android.R.attr.strokeWidth,
        android.R.attr.trimPathStart,
        android.R.attr.trimPathEnd,
        android.R.attr.trimPathOffset,
        android.R.attr.strokeLineCap,
        android.R.attr.strokeLineJoin,
        android.R.attr.strokeMiterLimit,
        android.R.attr.strokeAlpha,
        android.R.attr.fillAlpha,
        android.R.attr.fillType
    )
    /**
     * A clip path takes only a name and path data.
     */
    @JvmField
    val clipPathAttrs = intArrayOf(
        android.R.attr.name,
        android.R.attr.pathData
    )
}
