/*
 * Enumerates four outcome states: None, Cancelled, Redirected and RedirectCancelled.
 */
package unnamed

enum class RedirectOutcome {
    None,
    Cancelled,
    Redirected,
    RedirectCancelled
}
