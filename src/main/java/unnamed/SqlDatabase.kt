/*
 * A Closeable SQL database abstraction for compiling statements, running SQL, queries and updates,
 * and grouping work into transactions with begin, mark-successful and end calls.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import java.io.Closeable

public interface SqlDatabase : Closeable {
    public fun compileStatement(sql: String?): SqlStatement

    public fun beginTransaction()

    public fun endTransaction()

    public fun setTransactionSuccessful()

    public fun inTransaction(): Boolean

    public val isWriteAheadLoggingEnabled: Boolean

    public fun closeDatabase()

    public val isOpen: Boolean

    public fun execSQL(sql: String?)

    public fun execSQL(bindArgs: Array<Any?>)

    public fun query(query: SqlQuery): Cursor?

    public fun update(
        values: ContentValues,
        whereArgs: Array<Any?>,
    ): Int

    /**
     * The default implementation just calls closeDatabase and adds no exception handling.
     */
    public fun closeQuietly() {
        closeDatabase()
    }
}
