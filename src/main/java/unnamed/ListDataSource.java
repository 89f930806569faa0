/*
 * A data source that passes its constructor arguments to DataSourceBase. It wraps the inherited
 * data, cast to an integer list, in an IntegerListAdapter.
 */
package unnamed;

import java.util.List;

public final class ListDataSource extends DataSourceBase {

    public ListDataSource(Object generator, int positionOffset) {
        super(generator, positionOffset);
    }

    @Override
    public ValueAdapter<Integer, Integer> createAdapter() {
        return new IntegerListAdapter((List<Integer>) data);
    }

}
