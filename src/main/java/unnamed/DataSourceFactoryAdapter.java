/*
 * Adapts a media3 DataSource.Factory to TypedDataSourceFactory; the int argument is ignored and
 * each call delegates to the wrapped factory.
 */
package unnamed;

import androidx.media3.datasource.DataSource;

public final class DataSourceFactoryAdapter implements TypedDataSourceFactory {
    public final DataSource.Factory factory;

    public DataSourceFactoryAdapter(DataSource.Factory factory) {
        this.factory = factory;
    }

    @Override
    public final DataSource createDataSource(int i) {
        return factory.createDataSource();
    }
}
