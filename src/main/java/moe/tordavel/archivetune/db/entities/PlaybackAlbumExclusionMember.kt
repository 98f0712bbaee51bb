/*
 * Links an album id to one song id, and equality compares both fields.
 */
package moe.tordavel.archivetune.db.entities

data class PlaybackAlbumExclusionMember(
    val albumId: String,
    val songId: String,
)
