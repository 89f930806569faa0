package unnamed

/**
 * Both constructors pass zero to SizedPoolBase, so every instance starts the same.
 */
open class DefaultSizedPool : SizedPoolBase {
    constructor() : super(0)

    // The requested size is ignored.
    constructor(capacity: Int) : super(0)
}
