package unnamed

/**
 * The initializer LiveAdUrlBuilder.lazyHolder is built with: it gives the default value of the
 * kind it was made for. No kind has a value of its own, so every kind's default is null.
 */
class DefaultValueFactory(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = null
}
