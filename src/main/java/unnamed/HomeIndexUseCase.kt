package unnamed

/** Loads the home page (fetchHomeIndex); handed to WelcomeViewModel. */
class HomeIndexUseCase
