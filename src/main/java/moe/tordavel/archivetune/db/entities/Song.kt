package moe.tordavel.archivetune.db.entities

/** A song as the player and the screens take it. */
data class Song(
    val song: SongEntity,
) {
    val id: String get() = song.id
}
