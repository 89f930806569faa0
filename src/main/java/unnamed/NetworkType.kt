/*
 * Six network type values whose declaration order fixes each ordinal.
 */
package unnamed

enum class NetworkType {
    NOT_REQUIRED,

    CONNECTED,

    UNMETERED,

    NOT_ROAMING,

    METERED,

    TEMPORARILY_UNMETERED
}
