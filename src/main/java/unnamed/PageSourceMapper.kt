package unnamed

/**
 * How many different shorts were played in a row on the for-you feed and on the short-drama
 * player, with the last product each one played.
 */
object PageSourceMapper {
    var lastForYouProductId: String = ""
    var forYouPlayCount = 0
    var lastMdVodProductId: String = ""
    var mdVodPlayCount = 0
}
