/*
 * Exposes one shared ValueLocal built from SharedValueFactory with argument 2.
 */
package unnamed

object ValueHolder2 {

    @JvmField
    val sharedValue = ValueLocal(SharedValueFactory(2))
}
