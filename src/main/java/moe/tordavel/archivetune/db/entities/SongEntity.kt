package moe.tordavel.archivetune.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of the song table, as far as the app reads it. */
@Entity(tableName = "song")
data class SongEntity(
    @PrimaryKey val id: String,
    val title: String,
    val duration: Int = -1,
    val thumbnailUrl: String? = null,
    val albumId: String? = null,
    val albumName: String? = null,
    val year: Int? = null,
    val isLocal: Boolean = false,
)
