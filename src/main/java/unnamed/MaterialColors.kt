/*
 * Holds a fixed set of named colour values as Long, the same type ButtonContentLambda takes for
 * its colours, each computed by ComposeIntUtils.rgb from three integers in the init block. The
 * object is initialized once, on first access, so every field is filled before any caller can read
 * it. The init block assigns the fields group by group, in the same order as they are declared.
 */
package unnamed

internal object MaterialColors {
    /**
     * None of these vals has an initializer, so Kotlin requires the init block to assign each one
     * exactly once; adding a field means adding its assignment below.
     */
    val m3_ref_palette_error10: Long
    val m3_ref_palette_error100: Long
    val m3_ref_palette_error40: Long
    val m3_ref_palette_error90: Long
    /**
     * neutral0 is assigned (0, 0, 0), the only stored field whose three arguments are all zero.
     */
    val m3_ref_palette_neutral0: Long
    val m3_ref_palette_neutral10: Long
    val m3_ref_palette_neutral100: Long
    val m3_ref_palette_neutral20: Long
    val m3_ref_palette_neutral87: Long
    val m3_ref_palette_neutral90: Long
    val m3_ref_palette_neutral92: Long
    val m3_ref_palette_neutral94: Long
    val m3_ref_palette_neutral95: Long
    val m3_ref_palette_neutral96: Long
    val m3_ref_palette_neutral98: Long
    val m3_ref_palette_neutralvariant30: Long
    val m3_ref_palette_neutralvariant50: Long
    val m3_ref_palette_neutralvariant80: Long
    val m3_ref_palette_neutralvariant90: Long
    val m3_ref_palette_primary10: Long
    val m3_ref_palette_primary100: Long
    val m3_ref_palette_primary40: Long
    val m3_ref_palette_primary80: Long
    val m3_ref_palette_primary90: Long
    val m3_ref_palette_secondary10: Long
    val m3_ref_palette_secondary100: Long
    val m3_ref_palette_secondary40: Long
    val m3_ref_palette_secondary90: Long
    val m3_ref_palette_tertiary10: Long
    val m3_ref_palette_tertiary100: Long
    val m3_ref_palette_tertiary40: Long
    val m3_ref_palette_tertiary90: Long

    /**
     * The rgb calls run top to bottom, and each of their three integer arguments lies between 0
     * and 255.
     */
    init {
        ComposeIntUtils.rgb(0, 0, 0)
        ComposeIntUtils.rgb(0, 0, 0)
        // Error group: error10, error100, error40 and error90 are assigned in that order, with
        // other rgb calls between them.
        m3_ref_palette_error10 = ComposeIntUtils.rgb(65, 14, 11)
        m3_ref_palette_error100 = ComposeIntUtils.rgb(255, 255, 255)
        ComposeIntUtils.rgb(96, 20, 16)
        ComposeIntUtils.rgb(140, 29, 24)
        m3_ref_palette_error40 = ComposeIntUtils.rgb(179, 38, 30)
        ComposeIntUtils.rgb(220, 54, 46)
        ComposeIntUtils.rgb(228, 105, 98)
        ComposeIntUtils.rgb(236, 146, 142)
        ComposeIntUtils.rgb(242, 184, 181)
        m3_ref_palette_error90 = ComposeIntUtils.rgb(249, 222, 220)
        ComposeIntUtils.rgb(252, 238, 238)
        ComposeIntUtils.rgb(255, 251, 249)
        // Neutral group: neutral0, neutral10, neutral100 and neutral20 come first, then neutral87
        // through neutral98 on consecutive lines.
        m3_ref_palette_neutral0 = ComposeIntUtils.rgb(0, 0, 0)
        m3_ref_palette_neutral10 = ComposeIntUtils.rgb(29, 27, 32)
        m3_ref_palette_neutral100 = ComposeIntUtils.rgb(255, 255, 255)
        ComposeIntUtils.rgb(33, 31, 38)
        ComposeIntUtils.rgb(43, 41, 48)
        m3_ref_palette_neutral20 = ComposeIntUtils.rgb(50, 47, 53)
        ComposeIntUtils.rgb(54, 52, 59)
        ComposeIntUtils.rgb(59, 56, 62)
        ComposeIntUtils.rgb(72, 70, 76)
        ComposeIntUtils.rgb(15, 13, 19)
        ComposeIntUtils.rgb(96, 93, 100)
        ComposeIntUtils.rgb(121, 118, 125)
        ComposeIntUtils.rgb(20, 18, 24)
        ComposeIntUtils.rgb(147, 143, 150)
        ComposeIntUtils.rgb(174, 169, 177)
        ComposeIntUtils.rgb(202, 197, 205)
        m3_ref_palette_neutral87 = ComposeIntUtils.rgb(222, 216, 225)
        m3_ref_palette_neutral90 = ComposeIntUtils.rgb(230, 224, 233)
        m3_ref_palette_neutral92 = ComposeIntUtils.rgb(236, 230, 240)
        m3_ref_palette_neutral94 = ComposeIntUtils.rgb(243, 237, 247)
        m3_ref_palette_neutral95 = ComposeIntUtils.rgb(245, 239, 247)
        m3_ref_palette_neutral96 = ComposeIntUtils.rgb(247, 242, 250)
        m3_ref_palette_neutral98 = ComposeIntUtils.rgb(254, 247, 255)
        ComposeIntUtils.rgb(255, 251, 255)
        ComposeIntUtils.rgb(0, 0, 0)
        ComposeIntUtils.rgb(29, 26, 34)
        ComposeIntUtils.rgb(255, 255, 255)
        ComposeIntUtils.rgb(50, 47, 55)
        // Neutral-variant group: only neutralvariant30, 50, 80 and 90 are stored, in ascending
        // order.
        m3_ref_palette_neutralvariant30 = ComposeIntUtils.rgb(73, 69, 79)
        ComposeIntUtils.rgb(96, 93, 102)
        m3_ref_palette_neutralvariant50 = ComposeIntUtils.rgb(121, 116, 126)
        ComposeIntUtils.rgb(147, 143, 153)
        ComposeIntUtils.rgb(174, 169, 180)
        m3_ref_palette_neutralvariant80 = ComposeIntUtils.rgb(202, 196, 208)
        m3_ref_palette_neutralvariant90 = ComposeIntUtils.rgb(231, 224, 236)
        ComposeIntUtils.rgb(245, 238, 250)
        ComposeIntUtils.rgb(255, 251, 254)
        ComposeIntUtils.rgb(0, 0, 0)
        // Primary group assigns primary10, primary100, primary40, primary80 and primary90; the
        // call for primary100 takes the same (255, 255, 255) arguments as error100, neutral100,
        // secondary100 and tertiary100.
        m3_ref_palette_primary10 = ComposeIntUtils.rgb(33, 0, 93)
        m3_ref_palette_primary100 = ComposeIntUtils.rgb(255, 255, 255)
        ComposeIntUtils.rgb(56, 30, 114)
        ComposeIntUtils.rgb(79, 55, 139)
        m3_ref_palette_primary40 = ComposeIntUtils.rgb(103, 80, 164)
        ComposeIntUtils.rgb(127, 103, 190)
        ComposeIntUtils.rgb(154, 130, 219)
        ComposeIntUtils.rgb(182, 157, 248)
        // primary80 and primary90 are assigned on consecutive lines and are the last two primary
        // fields.
        m3_ref_palette_primary80 = ComposeIntUtils.rgb(208, 188, 255)
        m3_ref_palette_primary90 = ComposeIntUtils.rgb(234, 221, 255)
        ComposeIntUtils.rgb(246, 237, 255)
        ComposeIntUtils.rgb(255, 251, 254)
        ComposeIntUtils.rgb(0, 0, 0)
        // Secondary group follows the error pattern: secondary10, secondary100, secondary40 and
        // secondary90, in that order.
        m3_ref_palette_secondary10 = ComposeIntUtils.rgb(29, 25, 43)
        m3_ref_palette_secondary100 = ComposeIntUtils.rgb(255, 255, 255)
        ComposeIntUtils.rgb(51, 45, 65)
        ComposeIntUtils.rgb(74, 68, 88)
        m3_ref_palette_secondary40 = ComposeIntUtils.rgb(98, 91, 113)
        ComposeIntUtils.rgb(122, 114, 137)
        ComposeIntUtils.rgb(149, 141, 165)
        ComposeIntUtils.rgb(176, 167, 192)
        ComposeIntUtils.rgb(204, 194, 220)
        m3_ref_palette_secondary90 = ComposeIntUtils.rgb(232, 222, 248)
        ComposeIntUtils.rgb(246, 237, 255)
        ComposeIntUtils.rgb(255, 251, 254)
        ComposeIntUtils.rgb(0, 0, 0)
        // Tertiary group repeats that pattern with tertiary10, tertiary100, tertiary40 and
        // tertiary90; the calls after tertiary90 end the init block.
        m3_ref_palette_tertiary10 = ComposeIntUtils.rgb(49, 17, 29)
        m3_ref_palette_tertiary100 = ComposeIntUtils.rgb(255, 255, 255)
        ComposeIntUtils.rgb(73, 37, 50)
        ComposeIntUtils.rgb(99, 59, 72)
        m3_ref_palette_tertiary40 = ComposeIntUtils.rgb(125, 82, 96)
        ComposeIntUtils.rgb(152, 105, 119)
        ComposeIntUtils.rgb(181, 131, 146)
        ComposeIntUtils.rgb(210, 157, 172)
        ComposeIntUtils.rgb(239, 184, 200)
        m3_ref_palette_tertiary90 = ComposeIntUtils.rgb(255, 216, 228)
        ComposeIntUtils.rgb(255, 236, 241)
        ComposeIntUtils.rgb(255, 251, 250)
        ComposeIntUtils.rgb(255, 255, 255)
    }
}
