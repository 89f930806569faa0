/*
 * Turns fetched wrapper results into ResultItem lists, calling a DefaultItemFetcher for a default
 * whenever a wrapper failed or a candidate list is empty.
 */
package unnamed

object SuspendListUtils {
      suspend fun collectResults(wrappers: List<WrapperResult>, fetchDefault: DefaultItemFetcher): List<ResultItem> {
            val result = mutableListOf<ResultItem>()
            for (wrapper in wrappers) {
                  val mapped: ResultItem? = when (wrapper) {
                        is WrapperResult.Success -> ResultItem(wrapper.data, wrapper.wrappers)
                        is WrapperResult.Failure -> fetchDefault.fetch()
                  }
                  // A null from fetch() on a Failure is dropped, so the result can be shorter than
                  // wrappers.
                  if (mapped != null) result.add(mapped)
            }
            return result
      }

      suspend fun resolveList(candidate: List<ResultItem>, fallback: DefaultItemFetcher): List<ResultItem> {
            return if (candidate.isNotEmpty()) candidate
            else fallback.fetch()?.let { listOf(it) } ?: emptyList()
      }
}
