/*
 * Value snapshot of five connectivity flags, compared field by field.
 */
package unnamed

data class NetworkState(
	val isConnected: Boolean,
	val isValidated: Boolean,
	val isMetered: Boolean,
	val isNotRoaming: Boolean,
	val isBlocked: Boolean
)
