package unnamed

/** The start screen's config step, handed to WelcomeViewModel. */
class ConfigUseCase
