/*
 * Plain holder that keeps one Android Context in a public field.
 */
package unnamed

import android.content.Context

class ContextHolder(
    @JvmField val context: Context
)
