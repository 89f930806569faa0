/*
 * Has no delegate: getDelegate returns null and all four other overrides throw
 * NullPointerException when called.
 */
package unnamed

class OpenHelperStub : DelegatingOpenHelper, OpenHelper {

    override fun getDelegate(): OpenHelper? = null

    override fun getDatabaseName(): String {
        throw NullPointerException()
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }

    override fun getWritableDatabase(): WritableDb {
        throw NullPointerException()
    }

    override fun close() {
        throw NullPointerException()
    }
}
