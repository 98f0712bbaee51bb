/*
 * Holds one song's search strings: a text field plus title, artist, album, tags, lyrics and
 * metadata.
 */
package moe.tordavel.archivetune.db.entities

data class OfflineSearchDocument(
    val songId: String,
    val text: String,
    val title: String,
    val artist: String,
    val album: String,
    val tags: String,
    val lyrics: String,
    val metadata: String,
)
