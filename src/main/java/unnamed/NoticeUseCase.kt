package unnamed

/** The start screen's notice step, handed to WelcomeViewModel. */
class NoticeUseCase
