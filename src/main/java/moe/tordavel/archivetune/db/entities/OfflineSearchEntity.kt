/*
 * Mirrors OfflineSearchDocument's fields plus a Long rowId, which also takes part in data-class
 * equality.
 */
package moe.tordavel.archivetune.db.entities

data class OfflineSearchEntity(
    val rowId: Long,
    val songId: String,
    val text: String,
    val title: String,
    val artist: String,
    val album: String,
    val tags: String,
    val lyrics: String,
    val metadata: String,
)
