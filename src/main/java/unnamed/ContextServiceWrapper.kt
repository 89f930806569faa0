/*
 * Fetches a system service, asserting it non-null, and passes the converted manager to the
 * superclass.
 */
package unnamed

import android.content.Context

class ContextServiceWrapper(
    context: Context,
) : MeasurementServiceWrapper(
    TinkKeySerializer.asMeasurementManager(
        context.getSystemService(SystemServiceKeys.measurementService())!!
    )
)
