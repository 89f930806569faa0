/*
 * Function value that closes whichever ClosableHandle it is given.
 */
package unnamed

val CloseLambda: (ClosableHandle) -> Unit = { handle: ClosableHandle ->
    handle.close()
}
