package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.PlaceholderDataSource;

/** {@link DataSource.Factory} which produces {@link PlaceholderDataSource placeholder data
 * sources}. */
public final class PlaceholderDataSourceFactory implements DataSource.Factory {
  @Override
  public final DataSource createDataSource() {
    return PlaceholderDataSource.FACTORY.createDataSource();
  }
}
