/*
 * Sets up an edge-to-edge window with transparent system bars. It then either opens a non-empty
 * schema_link extra as an ACTION_VIEW intent and finishes, or inflates the router layout and takes
 * navController from its NavHostFragment. setupNavigation, supplied by subclasses, runs last,
 * after navController is assigned.
 */
package unnamed

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.gallelio.pad.R

abstract class NavHostBaseActivity : AppBaseActivity() {

    /**
     * Assigned only on the normal onCreate path; after the schema_link branch it stays unset, and
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    fun requireNavController(): NavController = navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         *Deal transparent statusBar, preview with system, do not lose the own color of the picture
         *
         */
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        with(window) {
            clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            navigationBarColor = Color.TRANSPARENT
            // Content is laid out under both system bars; LAYOUT_STABLE keeps the reported insets
            // fixed while the bars show or hide.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

            // Dimming is removed in two ways: the flag is cleared above, and dimAmount is set to 0
            // here.
            val lp = getWindow().getAttributes()
            lp.dimAmount = 0f
            getWindow().setAttributes(lp)
        }


        intent.extras?.getString("schema_link")?.let {
            if (it.isNotEmpty()) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                ResourceUtils.startActivity(intent)
                finish()
                // Returning here skips setContentView, the navController assignment and
                // setupNavigation.
                return
            }
        }

        setContentView(R.layout.activity_router)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                as NavHostFragment

        navController = navHostFragment.navController

        setupNavigation()
    }

    abstract fun setupNavigation()
}
