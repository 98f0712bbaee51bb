/*
 * Runs three read queries against a SQLite connection (one playlist looked up by browse id, one
 * song by id, and the songs of an album) and turns each result row into Playlist or Song objects
 * with their related rows attached. Each method keeps the same order: prepare the statement, bind
 * the text argument held in value, resolve column indexes by name, step through every row once to
 * collect the ids whose related rows are needed, reset the statement, let impl load those related
 * rows in bulk into the collected maps, then step again to build the results. The maps live only
 * for one call and are shared between its two passes. The statement is closed in a finally block
 * whatever happens. The connection arrives untyped and is cast, so anything other than a
 * SQLiteConnection fails with a ClassCastException before any statement is prepared.
 */
package moe.tordavel.archivetune.db

import androidx.collection.ArrayMap
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import java.time.LocalDateTime
import moe.tordavel.archivetune.db.entities.AlbumEntity
import moe.tordavel.archivetune.db.entities.ArtistEntity
import moe.tordavel.archivetune.db.entities.FormatEntity
import moe.tordavel.archivetune.db.entities.Playlist
import moe.tordavel.archivetune.db.entities.PlaylistEntity
import moe.tordavel.archivetune.db.entities.Song
import moe.tordavel.archivetune.db.entities.SongEntity

/**
 * Holds the text argument that each query binds as value, and the DatabaseDao_Impl whose
 * relationship loaders fill the per-call maps. Each query method receives its connection as Any?
 * and casts it.
 */
class PlaylistSongAlbumQuery(
    val value: String?,
    val impl: DatabaseDao_Impl,
    val kind: Byte,
) : Function1<Any?, Any?> {
    // kind picks the query in the order listed above; any kind other than 0 and 1 lists the
    // album's songs.
    override fun invoke(connection: Any?): Any? = when (kind.toInt()) {
        0 -> queryPlaylistByBrowseId(connection)
        1 -> querySongById(connection)
        else -> queryAlbumSongs(connection)
    }

    /**
     * Returns the first playlist whose browseId equals value, or null when no row matches. The
     * playlist carries its song count from a correlated subquery and the list of strings that impl
     * loads into the per-id map.
     */
    private fun queryPlaylistByBrowseId(connection: Any?): Playlist? {
        val _connection: SQLiteConnection = connection as SQLiteConnection
        // The subquery counts playlist_song_map rows separately for each playlist row, so a
        // playlist with no mapped songs still appears, with songCount 0, instead of being dropped
        // as an inner join would drop it.
        val _stmt: SQLiteStatement = _connection.prepare("SELECT *, (SELECT COUNT(*) FROM playlist_song_map WHERE playlistId = playlist.id) AS songCount FROM playlist WHERE browseId = ?")
        try {
          var _argIndex: Int = 1
          // SQLite parameters are numbered from 1. The !! means a null value throws
          // NullPointerException here, before any step, and the finally block still closes the
          // statement.
          _stmt.bindText(_argIndex, value!!)
          // Each lookup throws if the named column is absent from the result. A renamed column
          // therefore fails on the first call instead of reading the wrong field.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
          val _columnIndexOfBrowseId: Int = getColumnIndexOrThrow(_stmt, "browseId")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
          val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt, "lastUpdateTime")
          val _columnIndexOfIsEditable: Int = getColumnIndexOrThrow(_stmt, "isEditable")
          val _columnIndexOfBookmarkedAt: Int = getColumnIndexOrThrow(_stmt, "bookmarkedAt")
          val _columnIndexOfRemoteSongCount: Int = getColumnIndexOrThrow(_stmt, "remoteSongCount")
          val _columnIndexOfPlayEndpointParams: Int = getColumnIndexOrThrow(_stmt, "playEndpointParams")
          val _columnIndexOfThumbnailUrl: Int = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
          val _columnIndexOfShuffleEndpointParams: Int = getColumnIndexOrThrow(_stmt,
              "shuffleEndpointParams")
          val _columnIndexOfRadioEndpointParams: Int = getColumnIndexOrThrow(_stmt, "radioEndpointParams")
          val _columnIndexOfCustomOrder: Int = getColumnIndexOrThrow(_stmt, "customOrder")
          val _columnIndexOfIsLocal: Int = getColumnIndexOrThrow(_stmt, "isLocal")
          val _columnIndexOfIsAutoSync: Int = getColumnIndexOrThrow(_stmt, "isAutoSync")
          val _columnIndexOfSongSortType: Int = getColumnIndexOrThrow(_stmt, "songSortType")
          val _columnIndexOfSongSortDescending: Int = getColumnIndexOrThrow(_stmt,
              "songSortDescending")
          val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
          val _columnIndexOfSongCount: Int = getColumnIndexOrThrow(_stmt, "songCount")
          // First pass collects the playlist ids whose related rows are fetched in bulk.
          val _collectionsong: ArrayMap<String, ArrayList<String>> =
              ArrayMap<String, ArrayList<String>>(0)
          // Every matching row is visited here, not only the first. If several playlists share a
          // browseId, each of their ids gets an entry and a song list is loaded for each, although
          // only one row becomes the result. The containsKey check keeps the first empty list for
          // a repeated id instead of replacing it.
          while (_stmt.step()) {
            val _tmpKey: String = _stmt.getText(_columnIndexOfId)
            if (!_collectionsong.containsKey(_tmpKey)) {
              _collectionsong.put(_tmpKey, ArrayList<String>())
            }
          }
          // reset rewinds the statement so the next step re-runs the same query with the same
          // bound argument. Without it, the second step would continue past the last row and
          // return false.
          _stmt.reset()
          // Must run after the first pass and before the second. It is handed the map whose keys
          // the first pass filled, and the second pass reads the lists stored under those keys.
          impl.__fetchRelationshipsongAsjavaLangString(_connection, _collectionsong)
          val _result: Playlist?
          if (_stmt.step()) {
            val _tmpSongCount: Int
            // COUNT comes back as a Long and is narrowed with toInt, which keeps only the low 32
            // bits.
            _tmpSongCount = _stmt.getLong(_columnIndexOfSongCount).toInt()
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpBrowseId: String?
            if (_stmt.isNull(_columnIndexOfBrowseId)) {
              _tmpBrowseId = null
            } else {
              _tmpBrowseId = _stmt.getText(_columnIndexOfBrowseId)
            }
            // isNull is checked before getLong because a NULL column read with getLong cannot be
            // told apart from a stored 0. A NULL therefore becomes a null Long, which is passed as
            // is to Converters.fromTimestamp; the same pattern repeats for every nullable
            // timestamp below.
            val _tmp: LocalDateTime?
            val _tmp_1: Long?
            if (_stmt.isNull(_columnIndexOfCreatedAt)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getLong(_columnIndexOfCreatedAt)
            }
            _tmp = Converters.fromTimestamp(_tmp_1)
            val _tmp_2: LocalDateTime?
            val _tmp_3: Long?
            if (_stmt.isNull(_columnIndexOfLastUpdateTime)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getLong(_columnIndexOfLastUpdateTime)
            }
            _tmp_2 = Converters.fromTimestamp(_tmp_3)
            val _tmpIsEditable: Boolean
            // SQLite stores booleans as integers. Any non-zero value reads as true, so 1 and 2
            // both give true and only 0 gives false.
            _tmpIsEditable = _stmt.getLong(_columnIndexOfIsEditable).toInt() != 0
            val _tmpBookmarkedAt: LocalDateTime?
            val _tmp_4: Long?
            if (_stmt.isNull(_columnIndexOfBookmarkedAt)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getLong(_columnIndexOfBookmarkedAt)
            }
            _tmpBookmarkedAt = Converters.fromTimestamp(_tmp_4)
            // remoteSongCount keeps NULL as null. A stored number is narrowed from Long to Int the
            // same way as songCount.
            val _tmpRemoteSongCount: Int?
            if (_stmt.isNull(_columnIndexOfRemoteSongCount)) {
              _tmpRemoteSongCount = null
            } else {
              _tmpRemoteSongCount = _stmt.getLong(_columnIndexOfRemoteSongCount).toInt()
            }
            val _tmpPlayEndpointParams: String?
            if (_stmt.isNull(_columnIndexOfPlayEndpointParams)) {
              _tmpPlayEndpointParams = null
            } else {
              _tmpPlayEndpointParams = _stmt.getText(_columnIndexOfPlayEndpointParams)
            }
            val _tmpThumbnailUrl: String?
            if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
              _tmpThumbnailUrl = null
            } else {
              _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
            }
            val _tmpShuffleEndpointParams: String?
            if (_stmt.isNull(_columnIndexOfShuffleEndpointParams)) {
              _tmpShuffleEndpointParams = null
            } else {
              _tmpShuffleEndpointParams = _stmt.getText(_columnIndexOfShuffleEndpointParams)
            }
            val _tmpRadioEndpointParams: String?
            if (_stmt.isNull(_columnIndexOfRadioEndpointParams)) {
              _tmpRadioEndpointParams = null
            } else {
              _tmpRadioEndpointParams = _stmt.getText(_columnIndexOfRadioEndpointParams)
            }
            // customOrder keeps NULL as null rather than 0, so an unset order stays
            // distinguishable from position 0.
            val _tmpCustomOrder: Int?
            if (_stmt.isNull(_columnIndexOfCustomOrder)) {
              _tmpCustomOrder = null
            } else {
              _tmpCustomOrder = _stmt.getLong(_columnIndexOfCustomOrder).toInt()
            }
            val _tmpIsLocal: Boolean
            _tmpIsLocal = _stmt.getLong(_columnIndexOfIsLocal).toInt() != 0
            val _tmpIsAutoSync: Boolean
            _tmpIsAutoSync = _stmt.getLong(_columnIndexOfIsAutoSync).toInt() != 0
            val _tmpSongSortType: String?
            if (_stmt.isNull(_columnIndexOfSongSortType)) {
              _tmpSongSortType = null
            } else {
              _tmpSongSortType = _stmt.getText(_columnIndexOfSongSortType)
            }
            // songSortDescending keeps three states: NULL stays null, 0 gives false and any other
            // integer gives true. A playlist with no stored preference is thus told apart from one
            // that chose ascending.
            val _tmpSongSortDescending: Boolean?
            val _tmp_5: Int?
            if (_stmt.isNull(_columnIndexOfSongSortDescending)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _stmt.getLong(_columnIndexOfSongSortDescending).toInt()
            }
            if (_tmp_5 == null) {
              _tmpSongSortDescending = null
            } else {
              _tmpSongSortDescending = _tmp_5 != 0
            }
            val _tmpIsHidden: Boolean
            _tmpIsHidden = _stmt.getLong(_columnIndexOfIsHidden).toInt() != 0
            val _tmpPlaylist: PlaylistEntity
            // Arguments are passed by position, so their order must match the PlaylistEntity
            // constructor. Neighbouring values of the same type, such as the three endpoint-param
            // strings, would swap silently if reordered.
            _tmpPlaylist =
                PlaylistEntity(_tmpId,_tmpName,_tmpBrowseId,_tmp,_tmp_2,_tmpIsEditable,_tmpBookmarkedAt,_tmpRemoteSongCount,_tmpPlayEndpointParams,_tmpThumbnailUrl,_tmpShuffleEndpointParams,_tmpRadioEndpointParams,_tmpCustomOrder,_tmpIsLocal,_tmpIsAutoSync,_tmpSongSortType,_tmpSongSortDescending,_tmpIsHidden)
            val _tmpSongs: MutableList<String>
            val _tmpKey_1: String
            _tmpKey_1 = _stmt.getText(_columnIndexOfId)
            // getValue throws NoSuchElementException for a missing key. Every id read in this
            // second pass was put into the map during the first, so the lookup always finds a
            // list.
            _tmpSongs = _collectionsong.getValue(_tmpKey_1)
            _result =
                Playlist(_tmpPlaylist,_tmpSongCount,_tmpSongs)
          } else {
            _result = null
          }
          // The return inside try still runs the finally block, so the statement is closed after
          // the result has been built.
          return _result
        } finally {
          _stmt.close()
        }
      }

    /**
     * Returns the song whose id equals value, with its artist list, album and format attached from
     * bulk loads, or null when no row matches.
     */
    private fun querySongById(connection: Any?): Song? {
        val _connection: SQLiteConnection = connection as SQLiteConnection
        val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM song WHERE id = ?")
        try {
          var _argIndex: Int = 1
          // Unlike the other two queries, a null value is allowed and bound as NULL. Since id =
          // NULL is never true in SQL, that case matches no rows and the method returns null.
          if (value == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, value)
          }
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
          val _columnIndexOfDateDownload: Int = getColumnIndexOrThrow(_stmt, "dateDownload")
          val _columnIndexOfIsMusicVideo: Int = getColumnIndexOrThrow(_stmt, "isMusicVideo")
          val _columnIndexOfIsPodcast: Int = getColumnIndexOrThrow(_stmt, "isPodcast")
          val _columnIndexOfIsLocal: Int = getColumnIndexOrThrow(_stmt, "isLocal")
          // First pass collects the song ids whose artists, album and format are fetched in bulk.
          val _collectionartist: ArrayMap<String, ArrayList<ArtistEntity>> =
              ArrayMap<String, ArrayList<ArtistEntity>>(0)
          val _collectionalbum: ArrayMap<String, AlbumEntity?> =
              ArrayMap<String, AlbumEntity?>(0)
          val _collectionformat: ArrayMap<String, FormatEntity?> =
              ArrayMap<String, FormatEntity?>(0)
          // Three maps are keyed by the same id. Artists get a fresh empty list, guarded by
          // containsKey so a repeated id keeps its list. Album and format get a null placeholder
          // whose key marks the id for loading.
          while (_stmt.step()) {
            val _tmpKey: String
            _tmpKey = _stmt.getText(_columnIndexOfId)
            if (!_collectionartist.containsKey(_tmpKey)) {
              _collectionartist.put(_tmpKey, ArrayList<ArtistEntity>())
            }
            val _tmpKey_1: String
            _tmpKey_1 = _stmt.getText(_columnIndexOfId)
            _collectionalbum.put(_tmpKey_1, null)
            val _tmpKey_2: String
            _tmpKey_2 = _stmt.getText(_columnIndexOfId)
            _collectionformat.put(_tmpKey_2, null)
          }
          // Rewinds the statement for the second pass. The bound argument stays in place because
          // nothing rebinds it.
          _stmt.reset()
          // The three loaders run in turn on the same connection, and each is handed only its own
          // map. All of them must finish before the second pass reads the maps.
          impl.__fetchRelationshipartistAsmoeTordavelArchivetuneDbEntitiesArtistEntity(_connection,
              _collectionartist)
          impl.__fetchRelationshipalbumAsmoeTordavelArchivetuneDbEntitiesAlbumEntity(_connection,
              _collectionalbum)
          impl.__fetchRelationshipformatAsmoeTordavelArchivetuneDbEntitiesFormatEntity(_connection,
              _collectionformat)
          val _result: Song?
          if (_stmt.step()) {
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            val _tmpTitleOverride: Boolean
            _tmpTitleOverride = _stmt.getLong(_columnIndexOfTitleOverride).toInt() != 0
            val _tmpDuration: Int
            // duration is narrowed from Long to Int with toInt, keeping only the low 32 bits.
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
            _tmpExplicit = _stmt.getLong(_columnIndexOfExplicit).toInt() != 0
            val _tmpYear: Int?
            if (_stmt.isNull(_columnIndexOfYear)) {
              _tmpYear = null
            } else {
              _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
            }
            // The five nullable timestamps of a song (date, dateModified, likedDate, inLibrary and
            // dateDownload) each go through the same isNull check before Converters.fromTimestamp.
            val _tmpDate: LocalDateTime?
            val _tmp: Long?
            if (_stmt.isNull(_columnIndexOfDate)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(_columnIndexOfDate)
            }
            _tmpDate = Converters.fromTimestamp(_tmp)
            val _tmpDateModified: LocalDateTime?
            val _tmp_1: Long?
            if (_stmt.isNull(_columnIndexOfDateModified)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getLong(_columnIndexOfDateModified)
            }
            _tmpDateModified = Converters.fromTimestamp(_tmp_1)
            val _tmpLiked: Boolean
            _tmpLiked = _stmt.getLong(_columnIndexOfLiked).toInt() != 0
            val _tmpLikedDate: LocalDateTime?
            val _tmp_2: Long?
            if (_stmt.isNull(_columnIndexOfLikedDate)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getLong(_columnIndexOfLikedDate)
            }
            _tmpLikedDate = Converters.fromTimestamp(_tmp_2)
            val _tmpTotalPlayTime: Long
            // totalPlayTime is read as a full Long with no narrowing, unlike duration and the
            // other counts.
            _tmpTotalPlayTime = _stmt.getLong(_columnIndexOfTotalPlayTime)
            val _tmpInLibrary: LocalDateTime?
            val _tmp_3: Long?
            if (_stmt.isNull(_columnIndexOfInLibrary)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getLong(_columnIndexOfInLibrary)
            }
            _tmpInLibrary = Converters.fromTimestamp(_tmp_3)
            val _tmpDateDownload: LocalDateTime?
            val _tmp_4: Long?
            if (_stmt.isNull(_columnIndexOfDateDownload)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getLong(_columnIndexOfDateDownload)
            }
            _tmpDateDownload = Converters.fromTimestamp(_tmp_4)
            val _tmpIsMusicVideo: Boolean
            _tmpIsMusicVideo = _stmt.getLong(_columnIndexOfIsMusicVideo).toInt() != 0
            val _tmpIsPodcast: Boolean
            _tmpIsPodcast = _stmt.getLong(_columnIndexOfIsPodcast).toInt() != 0
            val _tmpIsLocal: Boolean
            _tmpIsLocal = _stmt.getLong(_columnIndexOfIsLocal).toInt() != 0
            val _tmpSong: SongEntity
            // Positional arguments must follow the SongEntity constructor order. Several
            // neighbours share a type, such as the three album strings or the two Int? numbers,
            // and would swap silently if reordered.
            _tmpSong =
                SongEntity(_tmpId,_tmpTitle,_tmpTitleOverride,_tmpDuration,_tmpThumbnailUrl,_tmpAlbumId,_tmpAlbumName,_tmpAlbumArtist,_tmpTrackNumber,_tmpDiscNumber,_tmpExplicit,_tmpYear,_tmpDate,_tmpDateModified,_tmpLiked,_tmpLikedDate,_tmpTotalPlayTime,_tmpInLibrary,_tmpDateDownload,_tmpIsMusicVideo,_tmpIsPodcast,_tmpIsLocal)
            val _tmpArtists: MutableList<ArtistEntity>
            val _tmpKey_3: String
            _tmpKey_3 = _stmt.getText(_columnIndexOfId)
            // The first pass created a list for every id, so getValue always finds one here and
            // never throws.
            _tmpArtists = _collectionartist.getValue(_tmpKey_3)
            val _tmpAlbum: AlbumEntity?
            val _tmpKey_4: String
            _tmpKey_4 = _stmt.getText(_columnIndexOfId)
            // get returns whatever sits under the id after the album loader ran. The placeholder
            // from the first pass is null, so a song with no album filled in gets a null album
            // rather than an exception.
            _tmpAlbum = _collectionalbum.get(_tmpKey_4)
            val _tmpOther: FormatEntity?
            val _tmpKey_5: String
            _tmpKey_5 = _stmt.getText(_columnIndexOfId)
            // Same lookup as the album, against the format map, and passed as the fourth Song
            // argument.
            _tmpOther = _collectionformat.get(_tmpKey_5)
            _result =
                Song(_tmpSong,_tmpArtists,_tmpAlbum,_tmpOther)
          } else {
            _result = null
          }
          return _result
        } finally {
          _stmt.close()
        }
      }

    /**
     * Returns every song mapped to the album named by value, or to the album it is aliased to, in
     * disc and track order. An album with no mapped songs gives an empty list.
     */
    private fun queryAlbumSongs(connection: Any?): List<Song> {
        val _connection: SQLiteConnection = connection as SQLiteConnection
        // The subquery looks for a local_music_alias row of kind 'album' whose sourceId is value;
        // COALESCE uses its targetId when found and falls back to value itself. With value A1 and
        // an alias from A1 to A7, songs of A7 are returned; with no alias, songs of A1. Missing
        // disc numbers sort as disc 1, and missing track numbers use the map index plus one, so
        // index 0 sorts as track 1. Local songs come first, and id breaks any remaining ties.
        val _stmt: SQLiteStatement = _connection.prepare("SELECT song.* FROM song JOIN song_album_map ON song.id = song_album_map.songId WHERE song_album_map.albumId = COALESCE((SELECT targetId FROM local_music_alias WHERE sourceId = ? AND kind = 'album'), ?) ORDER BY COALESCE(song.discNumber, 1), COALESCE(song.trackNumber, song_album_map.`index` + 1), song.isLocal DESC, song.id")
        try {
          var _argIndex: Int = 1
          // The same value fills both placeholders, first the alias lookup and then the fallback.
          // The !! on the first use throws on null, and the smart cast it gives lets the second
          // use bind without another check.
          _stmt.bindText(_argIndex, value!!)
          _argIndex = 2
          _stmt.bindText(_argIndex, value)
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
          val _columnIndexOfDateDownload: Int = getColumnIndexOrThrow(_stmt, "dateDownload")
          val _columnIndexOfIsMusicVideo: Int = getColumnIndexOrThrow(_stmt, "isMusicVideo")
          val _columnIndexOfIsPodcast: Int = getColumnIndexOrThrow(_stmt, "isPodcast")
          val _columnIndexOfIsLocal: Int = getColumnIndexOrThrow(_stmt, "isLocal")
          // First pass collects the song ids whose artists, album and format are fetched in bulk.
          val _collectionartist: ArrayMap<String, ArrayList<ArtistEntity>> =
              ArrayMap<String, ArrayList<ArtistEntity>>(0)
          val _collectionalbum: ArrayMap<String, AlbumEntity?> =
              ArrayMap<String, AlbumEntity?>(0)
          val _collectionformat: ArrayMap<String, FormatEntity?> =
              ArrayMap<String, FormatEntity?>(0)
          // A song mapped to this album more than once yields several rows with one id. Its artist
          // list is created once, so those rows later share one list object, and the album and
          // format placeholders are simply set to null again.
          while (_stmt.step()) {
            val _tmpKey: String
            _tmpKey = _stmt.getText(_columnIndexOfId)
            if (!_collectionartist.containsKey(_tmpKey)) {
              _collectionartist.put(_tmpKey, ArrayList<ArtistEntity>())
            }
            val _tmpKey_1: String
            _tmpKey_1 = _stmt.getText(_columnIndexOfId)
            _collectionalbum.put(_tmpKey_1, null)
            val _tmpKey_2: String
            _tmpKey_2 = _stmt.getText(_columnIndexOfId)
            _collectionformat.put(_tmpKey_2, null)
          }
          // Rewinds for the second pass with both bound arguments still in place.
          _stmt.reset()
          impl.__fetchRelationshipartistAsmoeTordavelArchivetuneDbEntitiesArtistEntity(_connection,
              _collectionartist)
          impl.__fetchRelationshipalbumAsmoeTordavelArchivetuneDbEntitiesAlbumEntity(_connection,
              _collectionalbum)
          impl.__fetchRelationshipformatAsmoeTordavelArchivetuneDbEntitiesFormatEntity(_connection,
              _collectionformat)
          // The list starts empty and stays empty when no row matches, so callers get an empty
          // list rather than null.
          val _result: MutableList<Song> = ArrayList<Song>()
          // Each row of the second pass becomes one Song in query order, so the ORDER BY above
          // fixes the order of the returned list.
          while (_stmt.step()) {
            val _item: Song
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            val _tmpTitleOverride: Boolean
            _tmpTitleOverride = _stmt.getLong(_columnIndexOfTitleOverride).toInt() != 0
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
            _tmpExplicit = _stmt.getLong(_columnIndexOfExplicit).toInt() != 0
            val _tmpYear: Int?
            if (_stmt.isNull(_columnIndexOfYear)) {
              _tmpYear = null
            } else {
              _tmpYear = _stmt.getLong(_columnIndexOfYear).toInt()
            }
            val _tmpDate: LocalDateTime?
            val _tmp: Long?
            if (_stmt.isNull(_columnIndexOfDate)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(_columnIndexOfDate)
            }
            _tmpDate = Converters.fromTimestamp(_tmp)
            val _tmpDateModified: LocalDateTime?
            val _tmp_1: Long?
            if (_stmt.isNull(_columnIndexOfDateModified)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getLong(_columnIndexOfDateModified)
            }
            _tmpDateModified = Converters.fromTimestamp(_tmp_1)
            val _tmpLiked: Boolean
            _tmpLiked = _stmt.getLong(_columnIndexOfLiked).toInt() != 0
            val _tmpLikedDate: LocalDateTime?
            val _tmp_2: Long?
            if (_stmt.isNull(_columnIndexOfLikedDate)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getLong(_columnIndexOfLikedDate)
            }
            _tmpLikedDate = Converters.fromTimestamp(_tmp_2)
            val _tmpTotalPlayTime: Long
            _tmpTotalPlayTime = _stmt.getLong(_columnIndexOfTotalPlayTime)
            val _tmpInLibrary: LocalDateTime?
            val _tmp_3: Long?
            if (_stmt.isNull(_columnIndexOfInLibrary)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getLong(_columnIndexOfInLibrary)
            }
            _tmpInLibrary = Converters.fromTimestamp(_tmp_3)
            val _tmpDateDownload: LocalDateTime?
            val _tmp_4: Long?
            if (_stmt.isNull(_columnIndexOfDateDownload)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getLong(_columnIndexOfDateDownload)
            }
            _tmpDateDownload = Converters.fromTimestamp(_tmp_4)
            val _tmpIsMusicVideo: Boolean
            _tmpIsMusicVideo = _stmt.getLong(_columnIndexOfIsMusicVideo).toInt() != 0
            val _tmpIsPodcast: Boolean
            _tmpIsPodcast = _stmt.getLong(_columnIndexOfIsPodcast).toInt() != 0
            val _tmpIsLocal: Boolean
            _tmpIsLocal = _stmt.getLong(_columnIndexOfIsLocal).toInt() != 0
            val _tmpSong: SongEntity
            _tmpSong =
                SongEntity(_tmpId,_tmpTitle,_tmpTitleOverride,_tmpDuration,_tmpThumbnailUrl,_tmpAlbumId,_tmpAlbumName,_tmpAlbumArtist,_tmpTrackNumber,_tmpDiscNumber,_tmpExplicit,_tmpYear,_tmpDate,_tmpDateModified,_tmpLiked,_tmpLikedDate,_tmpTotalPlayTime,_tmpInLibrary,_tmpDateDownload,_tmpIsMusicVideo,_tmpIsPodcast,_tmpIsLocal)
            val _tmpArtists: MutableList<ArtistEntity>
            val _tmpKey_3: String
            _tmpKey_3 = _stmt.getText(_columnIndexOfId)
            // Every id seen here was given a list in the first pass, so getValue always succeeds.
            _tmpArtists = _collectionartist.getValue(_tmpKey_3)
            val _tmpAlbum: AlbumEntity?
            val _tmpKey_4: String
            _tmpKey_4 = _stmt.getText(_columnIndexOfId)
            // A null placeholder that the loader did not replace leaves this song's album null.
            _tmpAlbum = _collectionalbum.get(_tmpKey_4)
            val _tmpOther: FormatEntity?
            val _tmpKey_5: String
            _tmpKey_5 = _stmt.getText(_columnIndexOfId)
            _tmpOther = _collectionformat.get(_tmpKey_5)
            _item = Song(_tmpSong,_tmpArtists,_tmpAlbum,_tmpOther)
            // Duplicate rows for one song each add their own Song, but they share the same artist
            // list, album and format objects.
            _result.add(_item)
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
}
