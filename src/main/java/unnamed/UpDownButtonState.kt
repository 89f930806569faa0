package unnamed

/** Which of the micro-drama player's previous / next episode buttons may be used. */
enum class UpDownButtonState { UP_AND_DOWN_NOT_ALLOW, UP, DOWN, UP_AND_DOWN_ALLOW }
