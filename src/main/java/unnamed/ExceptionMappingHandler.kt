package unnamed

/**
 * Passes exceptions through [mapper] before handing them to the base class.
 */
class ExceptionMappingHandler(
    val mapper: hl9
) : m41(false) {
    
    override fun c(e: Throwable): Boolean {
        // The mapper must return a Throwable, otherwise a ClassCastException is thrown.
        return super.c(mapper.invoke(e) as Throwable)
    }
}
