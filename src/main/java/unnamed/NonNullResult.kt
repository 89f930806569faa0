package unnamed

/** Marks a class, interface or member whose results are never null; it carries no behaviour. */
annotation class NonNullResult
