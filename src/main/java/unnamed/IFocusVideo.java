package unnamed;

/**
 * The featured page as its VodVideo reads it.
 */
public interface IFocusVideo extends IVideo {
}
