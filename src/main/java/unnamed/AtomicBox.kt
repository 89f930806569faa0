/*
 * Holds one value of type V in an AtomicReference that starts as null.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

class AtomicBox<V> {

    val ref = AtomicReference<V?>(null)

}
