package unnamed;

/**
 * The page that hosts a VodVideo (the VOD page or the featured page): the player asks it to load
 * and play another product, to give the screen to the video and back, and to request the
 * recommendations auto-next shows.
 */
public interface IVideo {
    void loadFocusProduct(int productId, boolean shouldPlay);

    void lockScrollAndHideDesc();

    void unlockScrollAndShowDesc();

    void onPageReady();
}
