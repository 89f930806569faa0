/*
 * Resolver contract with a default taken from ResolverSpec.
 */
package unnamed

import androidx.compose.runtime.d

interface ValueResolver {
    fun <T> resolve(value: d): T

    companion object {
        val DEFAULT = ResolverSpec.DEFAULT
    }
}
