package unnamed

/** The start screen's start-up data source, handed to WelcomeViewModel. */
class StartupRepository
