package unnamed

/** Adds the nullable `trace_tag` column to the `WorkSpec` table. */
class WorkSpecTraceTagMigration(startVersion: Int, endVersion: Int) :
    SchemaMigration(startVersion, endVersion) {
    override fun migrate(db: SupportDatabase) {
        // Existing rows get NULL for trace_tag; no row data is rewritten.
        SqlExecutor.execSql(db, "ALTER TABLE `WorkSpec` ADD COLUMN `trace_tag` TEXT DEFAULT NULL")
    }
}
