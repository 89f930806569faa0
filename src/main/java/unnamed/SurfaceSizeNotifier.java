/*
 * Callback that reports the stored width and height to a listener's onSurfaceSizeChanged.
 */
package unnamed;

public final class SurfaceSizeNotifier implements AdContentProvider.CompletionCallback {
	public final int width;
	public final int height;

	public SurfaceSizeNotifier(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public final void invoke(Object listener) {
		// The listener must be a Player2.CuesHandler; otherwise the cast throws.
		int height = this.height;
		((Player2.CuesHandler) listener).onSurfaceSizeChanged(this.width, height);
	}
}
