package unnamed;

/**
 * The cast device moved to other content: type 1 a product (productId), type 2 a featured item
 * (focusId and gridId). Unused ids are -1.
 */
public class ProductNavigationEvent {
    public int type;
    public int productId;
    public int focusId;
    public int gridId;
}
