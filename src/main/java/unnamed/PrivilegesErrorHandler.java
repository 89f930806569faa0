package unnamed;

/**
 * Shows the privileges error a refused request left behind (TaskRunner3 type 0).
 */
public final class PrivilegesErrorHandler {
    private PrivilegesErrorHandler() {
    }

    /** The download manager whose errorMessageCode the privileges dialog shows. */
    public static final class PrivilegesDialogHolder {
        public final ProductDownloadManager owner;

        public PrivilegesDialogHolder(ProductDownloadManager owner) {
            this.owner = owner;
        }
    }
}
