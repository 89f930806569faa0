/*
 * Result of VAST wrapper resolution: either an inline ad with its wrapper list, or an error code
 * with a wrapper and the wrapper list.
 */
package unnamed

sealed interface WrapperResult {
    data class Success(
        val ad: VastInline,
        val wrappers: List<WrapperInfo>
    ) : WrapperResult

    data class Failure(
        val error: VastErrorCode,
        val wrapper: WrapperInfo,
        val wrappers: List<WrapperInfo>
    ) : WrapperResult
}
