/*
 * Defines five fixed action constants, from pausing to downloading again.
 */
package moe.tordavel.archivetune.ui.screens.downloads

enum class DownloadEntryAction {
    PAUSE,
    RESUME,
    RESUME_QUEUE,
    RETRY,
    DOWNLOAD_AGAIN
}
