package unnamed;

/**
 * A category (ott_cate) waiting for the next static ad request: StaticAdUtil sends it with that
 * request once and clears it.
 */
public final class OttCategoryState {
    public static final OttCategoryState INSTANCE = new OttCategoryState();

    public String ottCate;
}
