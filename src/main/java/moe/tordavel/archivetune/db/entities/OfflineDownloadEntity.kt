/*
 * Pairs a song id with a completion time held as a Long in milliseconds.
 */
package moe.tordavel.archivetune.db.entities

data class OfflineDownloadEntity(
    val songId: String,
    val completedAtMs: Long,
)
