/*
 * Enables or disables WorkManager's RescheduleReceiver component for the given context, following
 * the followActual flag.
 */
package unnamed

import android.content.Context
import androidx.work.impl.background.systemalarm.RescheduleReceiver

/**
 * Only forwards followActual to ComponentStateHelper.setComponentEnabled for RescheduleReceiver.
 */
suspend fun rescheduleWorkListener(context: Context, followActual: Boolean) {
    ComponentStateHelper.setComponentEnabled(context, RescheduleReceiver::class.java, followActual)
}
