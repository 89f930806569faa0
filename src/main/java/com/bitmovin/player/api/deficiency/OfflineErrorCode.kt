/*
 * Offline error codes use the 3000 range, apart from player and source codes.
 */
package com.bitmovin.player.api.deficiency

/** Errors of offline downloads. */
enum class OfflineErrorCode(override val value: Int) : ErrorCode {
    General(3000),
    FileAccessDenied(3001),
    InsufficientStorage(3002),
    DownloadFailed(3003),
}
