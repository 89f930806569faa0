/*
 * Open, stateless base class; the Int constructor ignores its argument.
 */
package unnamed

open class EmptyHolder {
    constructor()

    constructor(init: Int)
}
