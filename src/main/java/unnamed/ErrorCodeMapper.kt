/*
 * Converts a player error event into an analytics ErrorCode that carries the event's code value
 * and message, plus detail data built from its payload. A Throwable payload yields legacy data
 * (its message, or toString when the message is null, with stack trace details) and ErrorData that
 * includes its cause as Gson JSON. Any other payload is Gson-serialized into ErrorData and gets no
 * legacy data. Serialization exceptions become null instead of propagating.
 */
package unnamed

import com.bitmovin.analytics.data.ErrorCode
import com.bitmovin.analytics.data.LegacyErrorData
import com.bitmovin.analytics.features.errordetails.ErrorData
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.event.Event
import com.google.gson.Gson

class ErrorCodeMapper {

    fun toErrorCode(event: Event): ErrorCode {
        // An event that is not an ErrorEvent makes this cast throw ClassCastException.
        val errorEvent = event as ErrorEvent
        val error = errorEvent.data

        val serializedCause = (error as? Throwable)?.cause
            ?.let { causeException -> ErrorData.fromThrowable(causeException) }
            ?.let { causeData ->
                try {
                    Gson().toJson(causeData)
                } catch (e: Exception) {
                    null
                }
            }

        val legacyErrorData = when (error) {
            is Throwable -> LegacyErrorData(
                error.message ?: error.toString(),
                error.stackTraceDetails()
            )
            else -> null
        }

        val errorData = when (error) {
            is Throwable -> ErrorData.fromThrowable(error, serializedCause)
            else -> {
                val serializedErrorData = errorEvent.data?.let {
                    try {
                        Gson().toJson(it)
                    } catch (e: Exception) {
                        null
                    }
                }

                ErrorData(serializedData = serializedErrorData)
            }
        }

        return ErrorCode(errorEvent.code.value, errorEvent.message, errorData, legacyErrorData)
    }
}
