package unnamed;

/**
 * What a home page hands to its header view (AppHomeHeaderView.setupAppHeaderView); the header
 * keeps it and calls nothing on it.
 */
public interface HeaderCallback {
}
