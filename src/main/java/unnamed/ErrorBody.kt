package unnamed

/** The JSON body of a failed reply, handed on in ResultState.NetworkError. */
class ErrorBody
