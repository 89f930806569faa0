package unnamed

/** The start screen's account step, handed to WelcomeViewModel. */
class AccountUseCase
