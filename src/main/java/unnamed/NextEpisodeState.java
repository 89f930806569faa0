package unnamed;

/**
 * The episode that follows the one on the VOD page (-1 when none): DemandContentHolder sets it from
 * the episode list, and the end of playback, auto-next and the cast controller play it.
 */
public final class NextEpisodeState {
    public static final NextEpisodeState INSTANCE = new NextEpisodeState();

    public int id = -1;
    public Integer epNum;
}
