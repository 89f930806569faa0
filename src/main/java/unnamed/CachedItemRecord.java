/*
 * Serializable record of a cached item's size, timestamp, text fields and flags; each flag is a
 * nullable Boolean, so it may be unset.
 */
package unnamed;

import java.io.Serializable;

public final class CachedItemRecord implements Serializable {
	public long sizeBytes;
	public long lastModified;
	public String url;
	public String title;
	public String subtitle;
	public Boolean isHidden;
	public Boolean isDownloaded;
	public Boolean isFavorite;
	public Boolean isPinned;
	public Boolean isWatched;
	public SerializablePlaceholder metadata;
}
