package unnamed

/** The start screen's area step, handed to WelcomeViewModel. */
class AreaUseCase
