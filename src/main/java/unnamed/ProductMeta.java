package unnamed;

/** The name and tag of the downloaded product the offline player is showing. */
public final class ProductMeta {
    public static String productName;
    public static String productTag;

    private ProductMeta() {
    }
}
