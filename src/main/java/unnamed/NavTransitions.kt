package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.gallelio.pad.R

/**
 * Navigation helpers that apply the app's transition animations.
 */
object NavTransitions {
    
    /**
     * Navigate to the specified destination with slide animations,
     * or with fade animations when [BaseApplication.isPhone] is false.
     * 
     * @param navController The NavController
     * @param destinationId The destination ID
     * @param args Optional arguments bundle
     */
    fun navigateWithSlide(navController: NavController, destinationId: Int, args: Bundle? = null) {
        // Every branch assigns all four, so each is definitely set before use.
        val enterAnim: Int
        val exitAnim: Int
        val popEnterAnim: Int
        val popExitAnim: Int
        
        // Phones slide, with directions swapped for right-to-left layouts; other devices fade.
        if (BaseApplication.isPhone()) {
            if (ResourceUtils.isRtl()) {
                enterAnim = R.anim.slide_out_left
                exitAnim = R.anim.slide_in_right
                popEnterAnim = R.anim.slide_out_right
                popExitAnim = R.anim.slide_in_left
            } else {
                enterAnim = R.anim.slide_out_right
                exitAnim = R.anim.slide_in_left
                popEnterAnim = R.anim.slide_out_left
                popExitAnim = R.anim.slide_in_right
            }
        } else {
            enterAnim = R.anim.fade_out
            exitAnim = R.anim.fade_in
            popEnterAnim = R.anim.fade_out
            popExitAnim = R.anim.fade_in
        }
        
        // The four animations are passed in reverse of their declaration order: popExit, popEnter,
        // exit, enter.
        navController.navigate(destinationId, args,
            NavOptions.Builder().setEnterAnim(popExitAnim).setExitAnim(popEnterAnim)
                .setPopEnterAnim(exitAnim).setPopExitAnim(enterAnim).build())
    }
    
    /**
     * Navigate to a destination with dialog animations.
     * 
     * @param navController The NavController
     * @param destinationId The destination ID
     */
    fun navigateWithDialog(navController: NavController, destinationId: Int) {
        // The same enter and exit pair is used for both push and pop, and no arguments are passed.
        navController.navigate(destinationId, null,
            NavOptions.Builder().setEnterAnim(R.anim.dialog_enter).setExitAnim(R.anim.dialog_exit)
                .setPopEnterAnim(R.anim.dialog_enter).setPopExitAnim(R.anim.dialog_exit).build())
    }
    
    /**
     * Navigate up or finish the activity if there is nothing to go back to.
     * 
     * @param fragment The fragment to navigate from
     */
    fun finishIfNoBackStack(fragment: Fragment) {
        val popped = androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
        // When popBackStack() pops nothing, the host activity is finished instead.
        if (!popped) {
            fragment.requireActivity().finish()
        }
    }
}
