package moe.tordavel.archivetune.db.entities

/** Playback block for a single song. */
data class PlaybackSongExclusion(
    val songId: String,
    val title: String,
    val blockedAtMs: Long,
)
