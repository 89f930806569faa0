package unnamed

class ViewModelInitializerFactory(vararg initializers: InitializerEntry<*>) : ModelProvider.Factory {
    /**
     * The initializers searched by [create].
     */
    val initializers: Array<out InitializerEntry<*>> = initializers

    /** Creates a new instance of the given [BaseViewModel] [modelClass] with the initializer set for it.
     *
     * @param modelClass the class of the [BaseViewModel] to instantiate.
     * @param extras the extras passed to the initializer.
     * @return a newly created [BaseViewModel].
     * @throws IllegalArgumentException if there is no initializer set for the [BaseViewModel].
     */
    override fun create(modelClass: Class<*>, extras: ModelExtras): BaseViewModel {
        val kClass = modelClass.kotlin
        // The first initializer whose modelClass matches wins, and later duplicates are ignored.
        val potentialInitializer = initializers.find { it.modelClass == kClass }
        // A missing initializer and a null result both end in IllegalArgumentException from
        // requireNotNull.
        val viewModel = potentialInitializer?.initializer?.invoke(extras) as BaseViewModel?
        return requireNotNull(viewModel) {
            "No initializer set for given class ${kClass.qualifiedName}"
        }
    }
}
