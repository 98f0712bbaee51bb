package moe.tordavel.archivetune.db.entities

/**
 * Whole-album playback block, keyed by album ID.
 */
data class PlaybackAlbumExclusion(
    val albumId: String,
    val title: String,
    val blockedAtMs: Long,
)
