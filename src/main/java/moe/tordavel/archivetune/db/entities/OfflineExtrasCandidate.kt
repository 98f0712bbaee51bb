package moe.tordavel.archivetune.db.entities

/**
 * A song that may still need its lyrics and/or metadata fetched for offline use.
 */
data class OfflineExtrasCandidate(
    val songId: String,
    val needsLyrics: Boolean,
    val needsMetadata: Boolean,
)
