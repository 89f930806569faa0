/*
 * Customizes the route chooser dialog. It uses its own theme, replaces the stock title with an
 * inflated title row that has a close button, and sets the window width from
 * ChromeCastMediaDialogHelper. It also filters the route list before the base class shows it:
 * routes whose id shares a prefix before ':' with an earlier route are dropped, then routes named
 * Chromecast get their icon pointed at a bundled drawable.
 */
package com.dratatix.tv.lib.function.bigscreen.mediarouter

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gallelio.pad.R
import java.lang.reflect.Field
import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.mediarouter.media.MediaRouter

class ChromeCastMediaRouteChooserDialog(context: Context): MediaRouteChooserDialog(context, R.style.CastRouteDialogTheme) {
    private var customTitleView: TextView? = null
    private val chromecastIcon: Uri

    /**
     * Only the width is fixed; the height stays wrap-content.
     */
    private fun fixWindowSize() {
        window?.let { window ->
            val width: Int = ChromeCastMediaDialogHelper.getDialogWidth(window.context)
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Hides the stock title and inserts the custom title row as the first child of the title's
     * parent; the close button dismisses the dialog. If the stock title or a ViewGroup parent is
     * missing, no custom row is added.
     */
    private fun initTitleAndCloseButton() {
        val mr_chooser_title = findViewById<View>(R.id.mr_chooser_title)
        if (mr_chooser_title != null) {
            mr_chooser_title.visibility = View.GONE
            val titleParent = mr_chooser_title.parent
            var mr_chooser_title_container: ViewGroup? = null
            if (titleParent is ViewGroup) {
                mr_chooser_title_container = titleParent
            }
            if (mr_chooser_title_container != null) {

                val customTitle: View = layoutInflater.inflate(R.layout.chromecast_route_chooser_title,
                        mr_chooser_title_container,
                        false
                )
                mr_chooser_title_container.addView(customTitle, 0)
                val custom_close = findViewById<View>(R.id.custom_close)
                if (custom_close != null) {
                    custom_close.setOnClickListener { dismiss() }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs first because it builds the content views that these lookups rely
        // on.
        super.onCreate(savedInstanceState)
        initTitleAndCloseButton()
        fixWindowSize()
    }


    override fun onFilterRoutes(routes: MutableList<MediaRouter.RouteInfo>) {
        // Keep only the first route for each id prefix before ':'.
        val routeIdSet: MutableSet<String?> = LinkedHashSet()
        val iterator = routes.iterator()
        while (iterator.hasNext()) {
            val route: MediaRouter.RouteInfo = iterator.next()

            val rawId: String = route.id
            // Ids without ':' use the whole id as their prefix. For example, ids a:1, b, a:2 keep
            // a:1 and b and remove a:2, because adding a repeated prefix to the set returns false.
            val rawPrefix = rawId.substringBefore(':', rawId)
            if (!routeIdSet.add(rawPrefix)) {
                iterator.remove()
            }
        }

        //修改既有值
        for (route: MediaRouter.RouteInfo in routes) {
            // Only routes named exactly Chromecast whose icon differs from the bundled one are
            // touched.
            if (route.name == "Chromecast" && route.iconUri != chromecastIcon){
                // Sets the icon field (mIconUri) by reflection. If that fails, the route keeps its
                // value.
                try {
                    val temp: Field = MediaRouter.RouteInfo::class.java.getDeclaredField("mIconUri")
                    temp.isAccessible = true
                    temp.set(route, chromecastIcon)
                } catch (e: Exception) {
                }
            }
        }

        // The base class receives the already trimmed and updated list.
        super.onFilterRoutes(routes)
    }

    /**
     * Title changes also reach customTitleView when it is set.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        customTitleView?.text = title
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        customTitleView?.setText(titleId)
    }

    init {
        // An android.resource URI built from the package name and the drawable's resource id.
        chromecastIcon = Uri.parse("android.resource://" + context.packageName + "/" + R.drawable.chromecast_fun_icon)
    }
}
