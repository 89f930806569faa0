/*
 * Adds two non-null integer columns to the WorkSpec table for this version step; rows that already
 * exist receive the declared default values.
 */
package unnamed

class AddWorkSpecOverrideColumnsMigration(
    startVersion: Int,
    endVersion: Int
) : SchemaMigration(startVersion, endVersion) {
    override fun migrate(db: DatabaseConnection) {
        SqlRunner.execute(db, "ALTER TABLE `WorkSpec` ADD COLUMN `next_schedule_time_override` INTEGER NOT NULL DEFAULT 9223372036854775807")
        SqlRunner.execute(db, "ALTER TABLE `WorkSpec` ADD COLUMN `next_schedule_time_override_generation` INTEGER NOT NULL DEFAULT 0")
    }
}
