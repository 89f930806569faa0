/*
 * Builds a tab-separated text report: a header row, then one row per work spec with its system id,
 * names and tags, fetched through the three DAOs.
 */
package unnamed

/**
 * Builds a tab-separated summary of work specs for diagnostics output.
 */
object WorkDiagnostics {

    val TAG = Logger2.createTag("DiagnosticsWrkr")

    fun buildReport(
        workTagDao: WorkTagDao,
        workNameDao: WorkNameDao,
        workSpecDao: WorkSpecDao,
        workSpecs: List<EventListener2>
    ): String {
        val builder = StringBuilder(
            "\n Id \t Class Name\t Job Id\t State\t Unique Name\t Tags\t"
        )
        for (workSpec in workSpecs) {
            // Each spec costs three DAO lookups. A missing system id prints as null, and names and
            // tags are comma-joined, so they are empty when none exist.
            val systemId = workSpecDao.getSystemIdInfo(workSpec.convertBounds())
            val allTags = workTagDao.getTagsForId(workSpec.id).joinToString(",")
            val names = workNameDao.getNamesForId(workSpec.id).joinToString(",")
            builder.append(
                "\n${workSpec.id}\t " +
                        "${workSpec.workerClassName}\t ${systemId?.systemId}\t ${workSpec.state.name}\t $names\t $allTags\t"
            )
        }
        return builder.toString()
    }
}
