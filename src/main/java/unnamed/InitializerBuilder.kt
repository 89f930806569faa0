package unnamed

/**
 * A Builder that collects initializers by class and builds a
 * [ViewModelInitializerFactory] from them.
 */
class InitializerBuilder {

    /**
     * LinkedHashMap keeps insertion order, so build passes entries in the order they were added.
     */
    private val initializers: MutableMap<ClassRef, InitializerEntry> =
        LinkedHashMap()

    /**
     * Adds an [initializer] for instances of the [clazz].
     * @param clazz The class the initializer is for.
     * @param initializer The function that provides the instance.
     * @throws IllegalArgumentException if an initializer for [clazz] has already been added.
     */
    fun addInitializer(clazz: ClassRef, initializer: Function1<*, *>) {
        // A duplicate throws instead of replacing, so an earlier initializer is never overwritten.
        if (clazz in initializers) {
            throw IllegalArgumentException("A `initializer` with the same `clazz` has already been added: ${clazz.qualifiedName}.")
        }
        val entry = InitializerEntry(clazz, initializer)
        this.initializers[clazz] = entry
    }

    /**
     * Builds a [ViewModelInitializerFactory] from this [InitializerBuilder]
     */
    fun build(): ViewModelInitializerFactory {
        // Copies the entries, so initializers added later do not reach a factory already built.
        val viewModelInitializers: Array<InitializerEntry> = this.initializers.values.toTypedArray()
        return ViewModelInitializerFactory(*viewModelInitializers)
    }
}
