package unnamed

/** The start screen's version step, handed to WelcomeViewModel. */
class VersionUseCase
