package unnamed;

/**
 * The run text of the episode list's current row: the view it shows in, and the text last saved
 * for a product id, which a rebind of that product's row shows again.
 */
public final class CurrentEpisodeLabel {
    public static final CurrentEpisodeLabel INSTANCE = new CurrentEpisodeLabel();

    public android.widget.TextView tv;
    public int productId;
    public String text;
}
