/*
 * Reads SQLite changes(), the row count of this connection's latest write, as an Int.
 */
package unnamed

object ChangeCounter {
    @JvmStatic
    fun countChanges(db: SupportDatabase): Int {
        return db.compileStatement("SELECT changes()").use { query ->
            query.step()
            query.getLong(0)
        }.toInt()
    }
}
