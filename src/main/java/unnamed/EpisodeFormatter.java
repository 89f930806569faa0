package unnamed;

import com.gallelio.pad.R;

/**
 * Episode texts for lists and players: one episode ("Episode 3") or a count of episodes
 * ("12 episodes"). Numbers may come as ints or as strings from the server.
 */
public final class EpisodeFormatter {

    private EpisodeFormatter() {
    }

    /** One episode, by its number. */
    public static String format(Object number) {
        return ResourceUtils.getString(R.string.common_episode, String.valueOf(ValueUtils.toInt(number)));
    }

    public static String formatEpisode(Object number) {
        return format(number);
    }

    public static String formatNumber(Object number) {
        return format(number);
    }

    public static String formatEpisodeNumber(Object number) {
        return format(number);
    }

    public static String formatProductNumber(Object number) {
        return format(number);
    }

    public static String formatLatestProductNumber(Object number) {
        return format(number);
    }

    public static String formatProductCount(Object number) {
        return format(number);
    }

    public static String formatCount(Object number) {
        return format(number);
    }

    public static String formatUpdatedEpisode(Object number) {
        return format(number);
    }

    public static String formatUpdatedEpisodes(Object number) {
        return format(number);
    }

    /** A count of episodes. */
    public static String formatTotal(Object total) {
        int count = ValueUtils.toInt(total);
        return ResourceUtils.getResources().getQuantityString(R.plurals.product_total_num_single, count, String.valueOf(count));
    }

    public static String formatTotalEpisodes(Object total) {
        return formatTotal(total);
    }

    public static String formatReleasedCount(Object total) {
        return formatTotal(total);
    }

    public static String formatProductTotal(Object total) {
        return formatTotal(total);
    }

    /** The notice shown above the download list. */
    public static String getDownloadNotice() {
        return ResourceUtils.getString(R.string.download_notice_desc);
    }
}
