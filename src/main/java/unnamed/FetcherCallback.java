/*
 * Relays a data fetcher's outcome to the RequestOwner that started it, but only while that load is
 * still the owner's currentLoad. The loads are compared by reference, so results from a load that
 * has been replaced or cleared are dropped without notice.
 */
package unnamed;

public final class FetcherCallback implements DataFetcher.Callback<Object> {

	public final RequestOwner owner;
	public final ModelLoader.LoadData loadData;

	public FetcherCallback(RequestOwner owner, ModelLoader.LoadData loadData) {
		this.owner = owner;
		this.loadData = loadData;
	}

	@Override
	public final void onDataReady(Object data) {
		RequestOwner owner = this.owner;
		ModelLoader.LoadData loadData = this.loadData;
		ModelLoader.LoadData currentLoad = owner.currentLoad;
		if(currentLoad != null && currentLoad == loadData) {
			DiskCacheStrategy strategy = owner.glideContext.diskCacheStrategy;
			// Non-null data whose source the disk cache strategy accepts is held in owner.result
			// and delivered later through scheduleNotify. Null data, or data from a source the
			// strategy rejects, goes straight to callback.onDataReady.
			if(data != null && strategy.isDataCacheable(loadData.fetcher.getDataSource())) {
				owner.result = data;
				owner.callback.scheduleNotify();
			} else {
				owner.callback.onDataReady(loadData.key, data, loadData.fetcher, loadData.fetcher.getDataSource(), owner.requestOptions);
			}

		}
	}

	@Override
	public final void onLoadFailed(Exception e) {
		RequestOwner owner = this.owner;
		ModelLoader.LoadData loadData = this.loadData;
		ModelLoader.LoadData currentLoad = owner.currentLoad;
		if(currentLoad != null && currentLoad == loadData) {
			owner.callback.onLoadFailed(owner.requestOptions, e, loadData.fetcher, loadData.fetcher.getDataSource());
		}

	}
}
