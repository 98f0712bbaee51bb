/*
 * Wraps a single song id, so instances with equal ids compare equal.
 */
package moe.tordavel.archivetune.db.entities

data class OfflineDownloadExclusion(
    val songId: String,
)
