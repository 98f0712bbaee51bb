/*
 * Runs song queries on a caller-supplied SQLiteConnection and turns each result row into a Song
 * together with its artists, album and format. Each query method casts its argument to the
 * connection, binds songId and reads the result twice. The first pass collects every returned song
 * id into three ArrayMaps. Then the statement is reset, and the dao's relationship fetchers fill
 * those maps in bulk. The second pass builds a SongEntity from each row and attaches the related
 * values looked up by the same id. Nothing is kept between calls, so the only shared state is the
 * constructor values.
 */
package moe.tordavel.archivetune.db

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import moe.tordavel.archivetune.db.entities.AlbumEntity
import moe.tordavel.archivetune.db.entities.ArtistEntity
import moe.tordavel.archivetune.db.entities.FormatEntity
import moe.tordavel.archivetune.db.entities.Song
import moe.tordavel.archivetune.db.entities.SongEntity

/**
 * Query bodies run against an [SQLiteConnection] that build [Song] lists,
 * loading the artist, album and format relations for each row.
 */
class SongListLookup(
    val songId: String,
    val dao: DatabaseDao_Impl,
    val kind: Byte,
) : Function1<Any?, Any?> {
    // kind 0 lists the related songs; any other kind lists the artist's songs.
    override fun invoke(connection: Any?): Any? = when (kind.toInt()) {
        0 -> queryRelatedSongs(connection)
        else -> queryArtistSongs(connection)
    }

    /**
     * Returns a MutableList<Song> of songs linked to songId through related_song_map. It returns
     * an empty list when nothing matches, and no ORDER BY is given, so the row order is whatever
     * SQLite produces.
     */
    private fun queryRelatedSongs(value: Any?): Any? {
        // The argument must be an SQLiteConnection; any other type, including null, fails here
        // with a cast exception before any SQL runs.
        val connection = value as SQLiteConnection
        // The inner SELECT groups related_song_map by relatedSongId before the join to song, and
        // the outer WHERE keeps rows whose songId equals the bound value.
        val _sql: String = "SELECT song.* FROM (SELECT * from related_song_map GROUP BY relatedSongId) map JOIN song ON song.id = map.relatedSongId where songId = ?"
        // use closes the prepared statement on every exit, whether by the return inside the block
        // or by an exception from a fetcher or a checkNotNull.
        connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            // SQLite parameter indexes start at 1, so this fills the single ? in the query.
            _stmt.bindText(_argIndex, songId)
            // Column positions are resolved once, before any step, and reused for every row; a
            // column missing from song.* throws here instead of failing partway through the rows.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfTitleOverride: Int = getColumnIndexOrThrow(_stmt, "titleOverride")
            val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
            val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
            val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "albumId")
            val _columnIndexOfAlbumName: Int = getColumnIndexOrThrow(_stmt, "albumName")
            val _columnIndexOfAlbumArtist: Int = getColumnIndexOrThrow(_stmt, "albumArtist")
            val _columnIndexOfTrackNumber: Int = getColumnIndexOrThrow(_stmt, "trackNumber")
            val _columnIndexOfDiscNumber: Int = getColumnIndexOrThrow(_stmt, "discNumber")
            val _columnIndexOfExplicit: Int = getColumnIndexOrThrow(_stmt, "explicit")
            val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
            val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexOfDateModified: Int = getColumnIndexOrThrow(_stmt, "dateModified")
            val _columnIndexOfLiked: Int = getColumnIndexOrThrow(_stmt, "liked")
            val _columnIndexOfLikedDate: Int = getColumnIndexOrThrow(_stmt, "likedDate")
            val _columnIndexOfTotalPlayTime: Int = getColumnIndexOrThrow(_stmt, "totalPlayTime")
            val _columnIndexOfInLibrary: Int = getColumnIndexOrThrow(_stmt, "inLibrary")
            // The result column is named dateDownload, while the value is passed to SongEntity in
            // the download-date position.
            val _columnIndexOfDownloadDate: Int = getColumnIndexOrThrow(_stmt, "dateDownload")
            val _columnIndexOfIsMusicVideo: Int = getColumnIndexOrThrow(_stmt, "isMusicVideo")
            val _columnIndexOfIsPodcast: Int = getColumnIndexOrThrow(_stmt, "isPodcast")
            val _columnIndexOfIsLocal: Int = getColumnIndexOrThrow(_stmt, "isLocal")
            // All three maps are keyed by song id. Every id is inserted during the first pass, so
            // each fetcher knows exactly which songs to load relations for.
            val _collectionArtist: ArrayMap<String, MutableList<ArtistEntity>> = ArrayMap<String, MutableList<ArtistEntity>>()
            val _collectionAlbum: ArrayMap<String, AlbumEntity?> = ArrayMap<String, AlbumEntity?>()
            val _collectionFormat: ArrayMap<String, FormatEntity?> = ArrayMap<String, FormatEntity?>()
            // The first pass reads only the id column. Building Song objects here would be too
            // early, because the relations are not loaded until after the reset.
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_columnIndexOfId)
                // If the same song id comes back twice, the list created for its first row is
                // kept, so both rows share one artist list and the fetcher sees the key once.
                if (!_collectionArtist.containsKey(_tmpKey)) {
                    _collectionArtist.put(_tmpKey, ArrayList<ArtistEntity>())
                }
                val _tmpKey_1: String = _stmt.getText(_columnIndexOfId)
                // Seeding null marks the id as wanted; a repeated id just overwrites null with
                // null, and an id the fetcher finds nothing for keeps null.
                _collectionAlbum.put(_tmpKey_1, null)
                val _tmpKey_2: String = _stmt.getText(_columnIndexOfId)
                _collectionFormat.put(_tmpKey_2, null)
            }
            // After the first loop step() has returned false; reset rewinds the statement so the
            // second loop re-runs the query, with the bound songId still in place.
            _stmt.reset()
            // The fetchers must run after the key-collecting pass and before the second pass,
            // because the second pass only reads values they have placed in the maps.
            dao.__fetchRelationshipartistAsmoeTordavelArchivetuneDbEntitiesArtistEntity(connection, _collectionArtist)
            dao.__fetchRelationshipalbumAsmoeTordavelArchivetuneDbEntitiesAlbumEntity(connection, _collectionAlbum)
            dao.__fetchRelationshipformatAsmoeTordavelArchivetuneDbEntitiesFormatEntity(connection, _collectionFormat)
            val _result: MutableList<Song> = mutableListOf<Song>()
            // The second pass re-executes the same query, so its rows are expected to match the
            // ids gathered in the first pass.
            while (_stmt.step()) {
                val _item_1: SongEntity
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpTitleOverride: Boolean
                val _tmp: Int
                // Booleans are stored as integers, and any nonzero value counts as true: 0 gives
                // false, while 1 or 2 both give true.
                _tmp = _stmt.getLong(_columnIndexOfTitleOverride).toInt()
                _tmpTitleOverride = _tmp != 0
                val _tmpDuration: Int
                // Read as Long and narrowed with toInt, which keeps only the low 32 bits; a stored
                // 4294967297 would come out as 1.
                _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
                val _tmpThumbnailUrl: String?
                if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
                    _tmpThumbnailUrl = null
                } else {
                    _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
                }
                val _tmpAlbumId: String?
                if (_stmt.isNull(_columnIndexOfAlbumId)) {
                    _tmpAlbumId = null
                } else {
                    _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId)
                }
                val _tmpAlbumName: String?
                if (_stmt.isNull(_columnIndexOfAlbumName)) {
                    _tmpAlbumName = null
                } else {
                    _tmpAlbumName = _stmt.getText(_columnIndexOfAlbumName)
                }
                val _tmpAlbumArtist: String?
                if (_stmt.isNull(_columnIndexOfAlbumArtist)) {
                    _tmpAlbumArtist = null
                } else {
                    _tmpAlbumArtist = _stmt.getText(_columnIndexOfAlbumArtist)
                }
                val _tmpTrackNumber: Int?
                if (_stmt.isNull(_columnIndexOfTrackNumber)) {
                    _tmpTrackNumber = null
                } else {
                    _tmpTrackNumber = _stmt.getLong(_columnIndexOfTrackNumber).toInt()
                }
                val _tmpDiscNumber: Int?
                if (_stmt.isNull(_columnIndexOfDiscNumber)) {
                    _tmpDiscNumber = null
                } else {
                    _tmpDiscNumber = _stmt.getLong(_columnIndexOfDiscNumber).toInt()
                }
                val _tmpExplicit: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfExplicit).toInt()
                _tmpExplicit = _tmp_1 != 0
                val _tmpYear: Int?
                if (_stmt.isNull(_columnIndexOfYear)) {
                    _tmpYear = null
                } else {
                    _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
                }
                val _tmpDate: java.time.LocalDateTime?
                val _tmp_2: Long?
                if (_stmt.isNull(_columnIndexOfDate)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getLong(_columnIndexOfDate)
                }
                // The timestamp is read as a nullable Long and handed to Converters.fromTimestamp,
                // which receives null whenever the column is NULL.
                _tmpDate = Converters.fromTimestamp(_tmp_2)
                val _tmpDateModified: java.time.LocalDateTime?
                val _tmp_3: Long?
                if (_stmt.isNull(_columnIndexOfDateModified)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmt.getLong(_columnIndexOfDateModified)
                }
                _tmpDateModified = Converters.fromTimestamp(_tmp_3)
                val _tmpLiked: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfLiked).toInt()
                _tmpLiked = _tmp_4 != 0
                val _tmpLikedDate: java.time.LocalDateTime?
                val _tmp_5: Long?
                if (_stmt.isNull(_columnIndexOfLikedDate)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _stmt.getLong(_columnIndexOfLikedDate)
                }
                _tmpLikedDate = Converters.fromTimestamp(_tmp_5)
                val _tmpTotalPlayTime: Long
                // Unlike the timestamp columns there is no isNull check here. SQLite's integer
                // read yields 0 for a NULL value, so the field is never null.
                _tmpTotalPlayTime = _stmt.getLong(_columnIndexOfTotalPlayTime)
                val _tmpInLibrary: java.time.LocalDateTime?
                val _tmp_6: Long?
                if (_stmt.isNull(_columnIndexOfInLibrary)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _stmt.getLong(_columnIndexOfInLibrary)
                }
                _tmpInLibrary = Converters.fromTimestamp(_tmp_6)
                val _tmpDownloadDate: java.time.LocalDateTime?
                val _tmp_7: Long?
                if (_stmt.isNull(_columnIndexOfDownloadDate)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = _stmt.getLong(_columnIndexOfDownloadDate)
                }
                _tmpDownloadDate = Converters.fromTimestamp(_tmp_7)
                val _tmpIsMusicVideo: Boolean
                val _tmp_8: Int
                _tmp_8 = _stmt.getLong(_columnIndexOfIsMusicVideo).toInt()
                _tmpIsMusicVideo = _tmp_8 != 0
                val _tmpIsPodcast: Boolean
                val _tmp_9: Int
                _tmp_9 = _stmt.getLong(_columnIndexOfIsPodcast).toInt()
                _tmpIsPodcast = _tmp_9 != 0
                val _tmpIsLocal: Boolean
                val _tmp_10: Int
                _tmp_10 = _stmt.getLong(_columnIndexOfIsLocal).toInt()
                _tmpIsLocal = _tmp_10 != 0
                // The arguments are positional and must follow SongEntity's constructor order;
                // swapping two values of the same type, such as two dates, would still compile.
                _item_1 = SongEntity(_tmpId, _tmpTitle, _tmpTitleOverride, _tmpDuration, _tmpThumbnailUrl, _tmpAlbumId, _tmpAlbumName, _tmpAlbumArtist, _tmpTrackNumber, _tmpDiscNumber, _tmpExplicit, _tmpYear, _tmpDate, _tmpDateModified, _tmpLiked, _tmpLikedDate, _tmpTotalPlayTime, _tmpInLibrary, _tmpDownloadDate, _tmpIsMusicVideo, _tmpIsPodcast, _tmpIsLocal)
                val _tmpArtistsCollection: List<ArtistEntity>
                val _tmpKey_3: String = _stmt.getText(_columnIndexOfId)
                // getValue throws if the key is absent, but every id read in this pass was seeded
                // in the first pass, so it is present. A song with no artists gets the empty list
                // created earlier.
                _tmpArtistsCollection = checkNotNull(_collectionArtist.getValue(_tmpKey_3))
                val _tmpAlbumCollection: AlbumEntity?
                val _tmpKey_4: String = _stmt.getText(_columnIndexOfId)
                // ArrayMap.get returns null both for a seeded id left at null and for an absent
                // key, so a song without an album simply carries null.
                _tmpAlbumCollection = _collectionAlbum.get(_tmpKey_4)
                val _tmpFormatCollection: FormatEntity?
                val _tmpKey_5: String = _stmt.getText(_columnIndexOfId)
                _tmpFormatCollection = _collectionFormat.get(_tmpKey_5)
                _result.add(Song(_item_1, _tmpArtistsCollection, _tmpAlbumCollection, _tmpFormatCollection))
            }
            // Returning from inside use still closes the statement before the list reaches the
            // caller.
            return _result
        }
    }

    // The id is bound twice: once to resolve a local alias, once as the fallback artist id.
    private fun queryArtistSongs(value: Any?): Any? {
        // As in the other query, the argument must be an SQLiteConnection; any other type fails
        // the cast immediately.
        val connection = value as SQLiteConnection
        // COALESCE uses the alias target when one exists for that id with kind 'artist', and
        // otherwise the id itself. For example, an id with an alias row pointing to another id
        // lists the target's songs, and an id with no alias row lists its own. ORDER BY inLibrary
        // is ascending, and SQLite sorts NULL first, so local songs with no inLibrary date come
        // before library songs, with the oldest dates first.
        val _sql: String = "SELECT song.* FROM library_song_artist_map JOIN song ON library_song_artist_map.songId = song.id WHERE artistId = COALESCE((SELECT targetId FROM local_music_alias WHERE sourceId = ? AND kind = 'artist'), ?) AND (inLibrary IS NOT NULL OR song.isLocal = 1) ORDER BY inLibrary"
        connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, songId)
            _argIndex = 2
            _stmt.bindText(_argIndex, songId)
            // The column lookup matches the related-songs query, since both select song.*, and a
            // renamed song column would make both throw here.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfTitleOverride: Int = getColumnIndexOrThrow(_stmt, "titleOverride")
            val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
            val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
            val _columnIndexOfAlbumId: Int = getColumnIndexOrThrow(_stmt, "albumId")
            val _columnIndexOfAlbumName: Int = getColumnIndexOrThrow(_stmt, "albumName")
            val _columnIndexOfAlbumArtist: Int = getColumnIndexOrThrow(_stmt, "albumArtist")
            val _columnIndexOfTrackNumber: Int = getColumnIndexOrThrow(_stmt, "trackNumber")
            val _columnIndexOfDiscNumber: Int = getColumnIndexOrThrow(_stmt, "discNumber")
            val _columnIndexOfExplicit: Int = getColumnIndexOrThrow(_stmt, "explicit")
            val _columnIndexOfYear: Int = getColumnIndexOrThrow(_stmt, "year")
            val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexOfDateModified: Int = getColumnIndexOrThrow(_stmt, "dateModified")
            val _columnIndexOfLiked: Int = getColumnIndexOrThrow(_stmt, "liked")
            val _columnIndexOfLikedDate: Int = getColumnIndexOrThrow(_stmt, "likedDate")
            val _columnIndexOfTotalPlayTime: Int = getColumnIndexOrThrow(_stmt, "totalPlayTime")
            val _columnIndexOfInLibrary: Int = getColumnIndexOrThrow(_stmt, "inLibrary")
            val _columnIndexOfDownloadDate: Int = getColumnIndexOrThrow(_stmt, "dateDownload")
            val _columnIndexOfIsMusicVideo: Int = getColumnIndexOrThrow(_stmt, "isMusicVideo")
            val _columnIndexOfIsPodcast: Int = getColumnIndexOrThrow(_stmt, "isPodcast")
            val _columnIndexOfIsLocal: Int = getColumnIndexOrThrow(_stmt, "isLocal")
            // These maps are created fresh for each call and are never shared with other
            // invocations or with queryRelatedSongs.
            val _collectionArtist: ArrayMap<String, MutableList<ArtistEntity>> = ArrayMap<String, MutableList<ArtistEntity>>()
            val _collectionAlbum: ArrayMap<String, AlbumEntity?> = ArrayMap<String, AlbumEntity?>()
            val _collectionFormat: ArrayMap<String, FormatEntity?> = ArrayMap<String, FormatEntity?>()
            // A song mapped to this artist more than once in library_song_artist_map comes back as
            // several rows. The id still gets one key here, but the second pass emits one Song per
            // row.
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_columnIndexOfId)
                if (!_collectionArtist.containsKey(_tmpKey)) {
                    _collectionArtist.put(_tmpKey, ArrayList<ArtistEntity>())
                }
                val _tmpKey_1: String = _stmt.getText(_columnIndexOfId)
                _collectionAlbum.put(_tmpKey_1, null)
                val _tmpKey_2: String = _stmt.getText(_columnIndexOfId)
                _collectionFormat.put(_tmpKey_2, null)
            }
            // Without this reset the second loop would see an exhausted statement and return an
            // empty list even when rows matched.
            _stmt.reset()
            // Each fetcher receives the connection passed in here, so all relation lookups run on
            // the same connection as the main query.
            dao.__fetchRelationshipartistAsmoeTordavelArchivetuneDbEntitiesArtistEntity(connection, _collectionArtist)
            dao.__fetchRelationshipalbumAsmoeTordavelArchivetuneDbEntitiesAlbumEntity(connection, _collectionAlbum)
            dao.__fetchRelationshipformatAsmoeTordavelArchivetuneDbEntitiesFormatEntity(connection, _collectionFormat)
            val _result: MutableList<Song> = mutableListOf<Song>()
            // The output order follows the ORDER BY inLibrary of the re-executed query, because
            // each row is appended in step order.
            while (_stmt.step()) {
                val _item_1: SongEntity
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpTitleOverride: Boolean
                val _tmp: Int
                // Same nonzero-is-true rule as the other decoded booleans; a NULL in these
                // non-null columns would read as 0 and give false.
                _tmp = _stmt.getLong(_columnIndexOfTitleOverride).toInt()
                _tmpTitleOverride = _tmp != 0
                val _tmpDuration: Int
                _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
                val _tmpThumbnailUrl: String?
                if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
                    _tmpThumbnailUrl = null
                } else {
                    _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
                }
                val _tmpAlbumId: String?
                if (_stmt.isNull(_columnIndexOfAlbumId)) {
                    _tmpAlbumId = null
                } else {
                    _tmpAlbumId = _stmt.getText(_columnIndexOfAlbumId)
                }
                val _tmpAlbumName: String?
                if (_stmt.isNull(_columnIndexOfAlbumName)) {
                    _tmpAlbumName = null
                } else {
                    _tmpAlbumName = _stmt.getText(_columnIndexOfAlbumName)
                }
                val _tmpAlbumArtist: String?
                if (_stmt.isNull(_columnIndexOfAlbumArtist)) {
                    _tmpAlbumArtist = null
                } else {
                    _tmpAlbumArtist = _stmt.getText(_columnIndexOfAlbumArtist)
                }
                val _tmpTrackNumber: Int?
                if (_stmt.isNull(_columnIndexOfTrackNumber)) {
                    _tmpTrackNumber = null
                } else {
                    _tmpTrackNumber = _stmt.getLong(_columnIndexOfTrackNumber).toInt()
                }
                val _tmpDiscNumber: Int?
                if (_stmt.isNull(_columnIndexOfDiscNumber)) {
                    _tmpDiscNumber = null
                } else {
                    _tmpDiscNumber = _stmt.getLong(_columnIndexOfDiscNumber).toInt()
                }
                val _tmpExplicit: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfExplicit).toInt()
                _tmpExplicit = _tmp_1 != 0
                val _tmpYear: Int?
                if (_stmt.isNull(_columnIndexOfYear)) {
                    _tmpYear = null
                } else {
                    _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
                }
                val _tmpDate: java.time.LocalDateTime?
                val _tmp_2: Long?
                if (_stmt.isNull(_columnIndexOfDate)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getLong(_columnIndexOfDate)
                }
                _tmpDate = Converters.fromTimestamp(_tmp_2)
                val _tmpDateModified: java.time.LocalDateTime?
                val _tmp_3: Long?
                if (_stmt.isNull(_columnIndexOfDateModified)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmt.getLong(_columnIndexOfDateModified)
                }
                _tmpDateModified = Converters.fromTimestamp(_tmp_3)
                val _tmpLiked: Boolean
                val _tmp_4: Int
                _tmp_4 = _stmt.getLong(_columnIndexOfLiked).toInt()
                _tmpLiked = _tmp_4 != 0
                val _tmpLikedDate: java.time.LocalDateTime?
                val _tmp_5: Long?
                if (_stmt.isNull(_columnIndexOfLikedDate)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _stmt.getLong(_columnIndexOfLikedDate)
                }
                _tmpLikedDate = Converters.fromTimestamp(_tmp_5)
                val _tmpTotalPlayTime: Long
                _tmpTotalPlayTime = _stmt.getLong(_columnIndexOfTotalPlayTime)
                // A NULL inLibrary reaches this row only when isLocal is 1, because of the WHERE
                // filter, so a local song can have a null inLibrary here.
                val _tmpInLibrary: java.time.LocalDateTime?
                val _tmp_6: Long?
                if (_stmt.isNull(_columnIndexOfInLibrary)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _stmt.getLong(_columnIndexOfInLibrary)
                }
                _tmpInLibrary = Converters.fromTimestamp(_tmp_6)
                val _tmpDownloadDate: java.time.LocalDateTime?
                val _tmp_7: Long?
                if (_stmt.isNull(_columnIndexOfDownloadDate)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = _stmt.getLong(_columnIndexOfDownloadDate)
                }
                _tmpDownloadDate = Converters.fromTimestamp(_tmp_7)
                val _tmpIsMusicVideo: Boolean
                val _tmp_8: Int
                _tmp_8 = _stmt.getLong(_columnIndexOfIsMusicVideo).toInt()
                _tmpIsMusicVideo = _tmp_8 != 0
                val _tmpIsPodcast: Boolean
                val _tmp_9: Int
                _tmp_9 = _stmt.getLong(_columnIndexOfIsPodcast).toInt()
                _tmpIsPodcast = _tmp_9 != 0
                val _tmpIsLocal: Boolean
                val _tmp_10: Int
                _tmp_10 = _stmt.getLong(_columnIndexOfIsLocal).toInt()
                // isLocal is decoded like the other flags; rows passing the filter through
                // song.isLocal = 1 end up with true.
                _tmpIsLocal = _tmp_10 != 0
                _item_1 = SongEntity(_tmpId, _tmpTitle, _tmpTitleOverride, _tmpDuration, _tmpThumbnailUrl, _tmpAlbumId, _tmpAlbumName, _tmpAlbumArtist, _tmpTrackNumber, _tmpDiscNumber, _tmpExplicit, _tmpYear, _tmpDate, _tmpDateModified, _tmpLiked, _tmpLikedDate, _tmpTotalPlayTime, _tmpInLibrary, _tmpDownloadDate, _tmpIsMusicVideo, _tmpIsPodcast, _tmpIsLocal)
                val _tmpArtistsCollection: List<ArtistEntity>
                val _tmpKey_3: String = _stmt.getText(_columnIndexOfId)
                // The key is guaranteed by the first pass. If the fetcher added no artists, the
                // Song gets an empty list, not null.
                _tmpArtistsCollection = checkNotNull(_collectionArtist.getValue(_tmpKey_3))
                val _tmpAlbumCollection: AlbumEntity?
                val _tmpKey_4: String = _stmt.getText(_columnIndexOfId)
                _tmpAlbumCollection = _collectionAlbum.get(_tmpKey_4)
                val _tmpFormatCollection: FormatEntity?
                val _tmpKey_5: String = _stmt.getText(_columnIndexOfId)
                // The format comes from the same id-keyed map, and an id with no format stays null
                // in the result.
                _tmpFormatCollection = _collectionFormat.get(_tmpKey_5)
                _result.add(Song(_item_1, _tmpArtistsCollection, _tmpAlbumCollection, _tmpFormatCollection))
            }
            // An empty list comes back when the alias-resolved artist has no qualifying songs.
            return _result
        }
    }
}
