package unnamed

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's Firebase Analytics instance, made on first use from the application context.
 */
object AnalyticsHolder {
    @JvmStatic
    val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(BaseApplication.appContext)
    }
}
