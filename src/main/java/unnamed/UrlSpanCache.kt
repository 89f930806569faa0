/*
 * Holds three weak-keyed maps from URL annotations or state delegates to URL spans or listeners.
 * An entry disappears once its key is otherwise unreachable.
 */
package unnamed

import android.text.style.URLSpan
import java.util.WeakHashMap

class UrlSpanCache {

    @JvmField
    val spansByTarget =
        WeakHashMap<UrlAnnotation, URLSpan>()

    @JvmField
    val spansByCallback =
        WeakHashMap<AnnotatedText.StateDelegate<LinkAnnotation.Url>, URLSpan>()

    @JvmField
    val listenersByOwner = WeakHashMap<AnnotatedText.StateDelegate<LinkAnnotation>, Listener>()
}
