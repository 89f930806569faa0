package unnamed

/**
 * Posted on the event bus to ask for the sign-in flow: the action (-1 when none), the entry's
 * event label and, when binding a TV code, the pin code.
 */
data class LoginEvent(val action: Int, val eventLabel: String?, val code: String?)
