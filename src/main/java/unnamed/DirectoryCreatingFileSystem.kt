package unnamed

/** Creates the missing parent directories of a file before opening a sink to it. */
class DirectoryCreatingFileSystem(delegate: BaseFileSystem) : DelegatingFileSystem(delegate) {
    override fun sink(file: FilePath, mustCreate: Boolean): DataSink {
        val path = file.parent()
        // A null parent means no directories are created before opening the sink.
        if (path != null) {
            createDirectories(path)
        }
        return super.sink(file, mustCreate)
    }
}
