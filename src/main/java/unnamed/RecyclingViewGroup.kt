/*
 * Hands out one item view per key from at most five child views, reusing them round-robin once all
 * five exist. obtainItemView keeps the two maps in bindings in step: key to view and view to key.
 * The group measures as zero by zero, lays nothing out and ignores layout requests.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.gallelio.pad.R
import java.util.ArrayList

class RecyclingViewGroup(context: Context) : ViewGroup(context) {

    val bindings = ViewBindings()
    val views = ArrayList<ItemView>()
    val recycledViews = ArrayList<ItemView>()
    val maxViews: Int = 5
    var nextIndex: Int = 0

    init {
        clipChildren = false

        val itemView = ItemView(context)
        addView(itemView)
        views.add(itemView)
        recycledViews.add(itemView)
        nextIndex++
        setTag(R.id.hide_in_inspector_tag, true)
    }

    fun obtainItemView(key: ItemKey): ItemView {
        val byKey = bindings.viewsByKey
        val byView = bindings.viewsByKey
        val keyView = bindings.keysByView

        val active = byKey[key]
        if (active != null) {
            return active
        }

        // The view made in init sits in recycledViews, so the first request takes it without
        // moving nextIndex. The second request then finds nextIndex 1 past lastIndex 0 and adds a
        // new view.
        val recycledView = if (recycledViews.isEmpty()) null else recycledViews.removeAt(0)
        val itemView = recycledView ?: run {
            val takenView = if (nextIndex > views.lastIndex) {
                ItemView(context).also {
                    addView(it)
                    views += it
                }
            } else {
                // Reuse the view at nextIndex after detaching it from its previous key.
                views[nextIndex].also { recycled ->
                    val recycledKey = keyView[recycled]
                    if (recycledKey != null) {
                        recycledKey.onViewDetached()
                        byView[recycledKey]?.let(keyView::remove)
                        byView.remove(recycledKey)
                        recycled.reset()
                    }
                }
            }

            // nextIndex runs from 0 to maxViews - 1 and wraps. After the fifth view is created at
            // index 4 it becomes 0, so the next request detaches and reuses views[0].
            if (nextIndex < maxViews - 1) {
                nextIndex++
            } else {
                nextIndex = 0
            }
            takenView
        }

        byView[key] = itemView
        keyView[itemView] = key

        return itemView
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) = Unit

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }

    override fun requestLayout() {
    }
}
