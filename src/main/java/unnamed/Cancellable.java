/*
 * Declares a check-and-cancel contract and a nested listener that receives, for a key, either an
 * exception or a result, along with the fetcher and data source; results also carry an original
 * key.
 */
package unnamed;

public interface Cancellable {
    boolean isCancelled();

    void cancel();

    public interface ResultListener {
        void onFailure(
            KeyDigest key,
            Exception exception,
            DataFetcher<?> request,
            DataSource2 dataSource);

        void onResult(
            KeyDigest key,
            Object result,
            DataFetcher<?> request,
            DataSource2 dataSource,
            KeyDigest originalKey);
    }
}
