package unnamed

import android.os.Parcelable
import android.util.SparseArray

/**
 * Kind 0 calls the target callback with `false`; any other kind saves the view
 * hierarchy state of the target holder and returns it.
 */
class LazyStateProvider(private val target: Any, private val kind: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = when(kind) {
        // Kind 0 yields Unit after the callback runs; target must be a (Boolean) -> Unit, or the
        // cast throws.
        0 -> (target as (Boolean) -> Unit).invoke(false)
        else -> SparseArray<Parcelable>().also { (target as ViewHolderHost).view.saveHierarchyState(it) }
    }
}
