/*
 * Guards a map of per-key counts and a list of elements with one lock object. getReferenceCount
 * reads a key's count and treats an absent key as 0; iterator hands out an iterator over the
 * current list. Both collections start empty.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ReferenceCountedSet<E> implements Iterable<E> {

	public final Object lock;
	public final HashMap referenceCounts;
	public Set<E> keySet;
	public List<E> valueList;

	public ReferenceCountedSet() {
		lock = new Object();
		this.referenceCounts = new HashMap();
		this.keySet = Collections.EMPTY_SET;
		this.valueList = Collections.EMPTY_LIST;
	}

	public final int getReferenceCount(androidx.media3.exoplayer.drm.b.a key) {
		synchronized (this.lock) {
			if (this.referenceCounts.containsKey(key)) {
				return ((Integer) this.referenceCounts.get(key)).intValue();
			}

			return 0;
		}
	}

	@Override
	public final Iterator<E> iterator() {
		synchronized (this.lock) {
			// The lock covers only getting the iterator; the iteration itself runs after the lock
			// is released.
			return this.valueList.iterator();
		}
	}
}
