/*
 * Keeps per-song attempt counts and next-attempt times for lyrics and metadata, all defaulting to
 * zero.
 */
package moe.tordavel.archivetune.db.entities

data class OfflineExtrasAttemptEntity(
    val songId: String,
    val lyricsAttempts: Int = 0,
    val lyricsNextAttemptMs: Long = 0,
    val metadataAttempts: Int = 0,
    val metadataNextAttemptMs: Long = 0,
)
