/*
 * Route type that passes its name and Bundle arguments straight to BundleRoute and adds nothing of
 * its own.
 */
package unnamed

import android.os.Bundle

class ScreenRoute(routeName: String, args: Bundle) : BundleRoute(routeName, args)
