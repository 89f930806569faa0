package unnamed


import kotlin.jvm.internal.Lambda
/**
 * Maps a navigation back stack entry to its destination.
 */
object NavBackStackGetter : kotlin.jvm.internal.Lambda<Any?>(1), kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(entry: Any?): Any? {
        // Throws ClassCastException when the argument is not a back stack entry.
        val navBackStackEntry = entry as androidx.navigation.NavBackStackEntry
        val destination = navBackStackEntry.destination
        return destination
    }
}
