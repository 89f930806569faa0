// Stand-in for xUtils 2's Selector (the app's name for it): which table of the download database to read, and which rows.
package unnamed;

public class DownloadQuery {
    final Class<?> type;
    public ColumnUtils where;

    private DownloadQuery(Class<?> type) {
        this.type = type;
    }

    public static DownloadQuery from(Class<?> type) {
        return new DownloadQuery(type);
    }
}
