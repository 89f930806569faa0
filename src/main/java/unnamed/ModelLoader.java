/*
 * Declares how a model, a requested width and height, and options become LoadData, and how handles
 * reports whether a model is accepted. LoadData pairs a primary key with a fetcher. Its
 * two-argument constructor always sets the list of additional ids to an empty list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public interface ModelLoader<Model, Data> {
    ModelLoader.LoadData<Data> buildLoadData(Model model, int width, int height, Options options);

    boolean handles(Model model);

    public static final class LoadData<Data> {
        public final List<KeyDigest> additionalIds;
        public final DataFetcher<Data> fetcher;
        public final KeyDigest id;

        public LoadData(KeyDigest key, DataFetcher<Data> fetcher) {
            // Collections.emptyList returns the shared immutable empty list, so additionalIds
            // cannot be appended to.
            List emptyList = Collections.emptyList();
            Checks.checkNotNull(key, "Argument must not be null");
            this.id = key;
            Checks.checkNotNull(emptyList, "Argument must not be null");
            this.additionalIds = emptyList;
            Checks.checkNotNull(fetcher, "Argument must not be null");
            this.fetcher = fetcher;
        }

        public LoadData() {
            throw null;
        }
    }
}
