/*
 * Holds two untyped values; the no-argument constructor fills both with ServiceSpec.DEFAULT.
 */
package unnamed

class ObjectPair(val first: Any?, val second: Any?) {
    constructor() : this(ServiceSpec.DEFAULT, ServiceSpec.DEFAULT)
}
