package moe.tordavel.archivetune.db

import androidx.room.Dao
import androidx.room.RoomRawQuery
import kotlinx.coroutines.flow.Flow
import moe.tordavel.archivetune.db.entities.OfflineDownloadEntity
import moe.tordavel.archivetune.db.entities.SmartQueueEntity
import moe.tordavel.archivetune.db.entities.SongEntity

/**
 * The library queries the app runs. A song is offline when it is local or has a finished download
 * (offline_download); facets list only what offline songs carry.
 */
@Dao
interface DatabaseDao {
    fun smartQueues(): Flow<List<SmartQueueEntity>>

    suspend fun upsert(queue: SmartQueueEntity)

    suspend fun renameSmartQueue(id: String, name: String)

    /** The user's own tags of offline songs ("My tags"; the rule field genre). */
    fun offlineLibraryTags(): Flow<List<String>>

    /** The keywords of offline songs' sources (the rule fields keyword and tags). */
    fun offlineSourceKeywords(): Flow<List<String>>

    /** Artists of offline songs, each as "id\tname". */
    fun offlineArtists(): Flow<List<String>>

    /** Albums of offline songs, each as "id\tname". */
    fun offlineAlbums(): Flow<List<String>>

    /** Songs selected by a query over the song table. */
    suspend fun songs(query: RoomRawQuery): List<SongEntity>

    suspend fun insertDownloaded(download: OfflineDownloadEntity)

    /** Ids of the songs with a finished download. */
    suspend fun downloadedSongIds(): List<String>

    /** Rebuilds the search document of one song: removed, then added again while it is offline. */
    suspend fun reindexOfflineSearch(songId: String)

    /** Drops the documents of songs that are no longer offline and adds those of offline songs that have none. */
    suspend fun syncOfflineSearch()
}
