/*
 * Builds songs and playlists from the song, playlist and mapping tables, with their related
 * artists, album, format and song-id lists attached. Each query method returns a lambda that the
 * caller runs against an open SQLiteConnection, so the method itself touches no database. Inside
 * each lambda the work runs in a fixed order: prepare and bind the statement, look up column
 * indexes, step once through all rows to collect song or playlist ids into ArrayMaps, and reset
 * the statement. The fetch helpers then fill those maps, and a second pass over the same rows
 * builds the results. The maps are shared only between the passes of a single call, and the
 * statement is always closed in a finally block.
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
 * Every query here uses the same two-pass pattern over one prepared statement, so a change to a
 * query's column list must be matched in the column-index lookups, in the reads and in the
 * positional entity constructor call.
 */
public class DatabaseDao_Impl() : DatabaseDao {
  // Songs of a playlist that are local or downloaded and have no blocked artist, in playlist order.
  private fun queryPlayableSongs(id: String): (SQLiteConnection) -> List<Song> = local@ { _connection ->
    val _sql: String = """
        SELECT song.* FROM song JOIN playlist_song_map membership ON membership.songId = song.id
        WHERE membership.playlistId = ?
          AND (song.isLocal = 1 OR EXISTS (SELECT 1 FROM offline_download WHERE songId = song.id))
          AND NOT EXISTS (SELECT 1 FROM library_song_artist_map JOIN artist ON artist.id = library_song_artist_map.artistId WHERE songId = song.id AND artist.blockedAt IS NOT NULL)
        ORDER BY membership.position, membership.id
    """
    // The query keeps a song only if isLocal is 1 or an offline_download row exists for it, and
    // drops it if any artist linked through library_song_artist_map has a non-null blockedAt. Rows
    // sort by membership position, with the map row id breaking ties. For example, map rows
    // (position 0, id 5), (position 0, id 3) and (position 1, id 1) come out in the order 3, 5, 1.
    // The finally block closes the statement even when a read or a fetch helper throws.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // SQLite parameter indexes start at 1, so the single placeholder for the playlist id is
      // bound at index 1.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // Every column index is resolved once before stepping. getColumnIndexOrThrow fails at once
      // if the song table lacks a column, before any row is read.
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
      // All three maps are keyed by song id. Artists map to a list because a song can have
      // several, while album and format map to at most one entity each.
      val _collectionartist: ArrayMap<String, ArrayList<ArtistEntity>> = ArrayMap<String, ArrayList<ArtistEntity>>()
      val _collectionalbum: ArrayMap<String, AlbumEntity?> = ArrayMap<String, AlbumEntity?>()
      val _collectionformat: ArrayMap<String, FormatEntity?> = ArrayMap<String, FormatEntity?>()
      // The first pass only collects keys. With no matching rows, the maps stay empty, the fetch
      // helpers receive empty maps, and the result is an empty list.
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_columnIndexOfId)
        // A song placed twice in the playlist yields two joined rows with the same id. This guard
        // keeps the first list, so both resulting Song objects share one artist list instance.
        if (!_collectionartist.containsKey(_tmpKey)) {
          _collectionartist.put(_tmpKey, arrayListOf<ArtistEntity>())
        }
        val _tmpKey_1: String = _stmt.getText(_columnIndexOfId)
        // Null is a placeholder that marks this id as wanted. Writing it again for a duplicate id
        // is harmless because nothing has been fetched yet.
        _collectionalbum.put(_tmpKey_1, null)
        val _tmpKey_2: String = _stmt.getText(_columnIndexOfId)
        _collectionformat.put(_tmpKey_2, null)
      }
      // reset rewinds the statement so the second loop reads the same rows again. SQLite's reset
      // keeps the bound playlist id, so nothing is rebound.
      _stmt.reset()
      // These helpers receive the connection and the key maps and must run after the first pass
      // has gathered every id and before the second pass reads from the maps.
      __fetchRelationshipartistAsmoeTordavelArchivetuneDbEntitiesArtistEntity(_connection, _collectionartist)
      __fetchRelationshipalbumAsmoeTordavelArchivetuneDbEntitiesAlbumEntity(_connection, _collectionalbum)
      __fetchRelationshipformatAsmoeTordavelArchivetuneDbEntitiesFormatEntity(_connection, _collectionformat)
      // The second pass walks the rows in the same ORDER BY order as the first, so the list keeps
      // playlist order, with duplicates included.
      val _result: MutableList<Song> = mutableListOf<Song>()
      while (_stmt.step()) {
        val _item_1: Song
        val _item: SongEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpIsTitleOverridden: Boolean
        val _tmp: Int
        // Booleans are stored as integers, and any nonzero value counts as true, so a stored 2
        // also reads as true.
        _tmp = _stmt.getLong(_columnIndexOfTitleOverride).toInt()
        _tmpIsTitleOverridden = _tmp != 0
        val _tmpDuration: Int
        // Duration is read as a 64-bit value and narrowed with toInt. Unlike the nullable columns
        // it has no isNull check, so a NULL here would read as 0.
        _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
        // Nullable text columns are checked with isNull first, so a SQL NULL becomes a Kotlin null
        // rather than being read as text.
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
        val _tmpAlbumArtistName: String?
        if (_stmt.isNull(_columnIndexOfAlbumArtist)) {
          _tmpAlbumArtistName = null
        } else {
          _tmpAlbumArtistName = _stmt.getText(_columnIndexOfAlbumArtist)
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
        // The isNull check comes first because reading a NULL as a long returns 0. Converters
        // would then get a real number instead of null, and the field would no longer be empty.
        val _tmp_2: Long?
        if (_stmt.isNull(_columnIndexOfDate)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfDate)
        }
        // Converters.fromTimestamp turns the stored epoch number into a LocalDateTime and receives
        // null for a missing date. The same pattern repeats for dateModified, likedDate, inLibrary
        // and dateDownload.
        val _tmpDate: LocalDateTime?
        _tmpDate = Converters.fromTimestamp(_tmp_2)
        val _tmp_3: Long?
        if (_stmt.isNull(_columnIndexOfDateModified)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfDateModified)
        }
        val _tmpDateModified: LocalDateTime?
        _tmpDateModified = Converters.fromTimestamp(_tmp_3)
        val _tmpLiked: Boolean
        val _tmp_4: Int
        _tmp_4 = _stmt.getLong(_columnIndexOfLiked).toInt()
        _tmpLiked = _tmp_4 != 0
        val _tmp_5: Long?
        if (_stmt.isNull(_columnIndexOfLikedDate)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_columnIndexOfLikedDate)
        }
        val _tmpLikedDate: LocalDateTime?
        _tmpLikedDate = Converters.fromTimestamp(_tmp_5)
        val _tmpTotalPlayTime: Long
        // totalPlayTime stays a Long with no narrowing and no null check, unlike duration.
        _tmpTotalPlayTime = _stmt.getLong(_columnIndexOfTotalPlayTime)
        val _tmp_6: Long?
        if (_stmt.isNull(_columnIndexOfInLibrary)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _stmt.getLong(_columnIndexOfInLibrary)
        }
        val _tmpInLibrary: LocalDateTime?
        _tmpInLibrary = Converters.fromTimestamp(_tmp_6)
        val _tmp_7: Long?
        if (_stmt.isNull(_columnIndexOfDateDownload)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _stmt.getLong(_columnIndexOfDateDownload)
        }
        val _tmpDateDownload: LocalDateTime?
        _tmpDateDownload = Converters.fromTimestamp(_tmp_7)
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
        // SongEntity is built positionally. Its arguments must stay in the constructor's parameter
        // order, because a swapped pair of same-typed values, such as two LocalDateTime fields,
        // would still compile.
        _item =
            SongEntity(_tmpId,_tmpTitle,_tmpIsTitleOverridden,_tmpDuration,_tmpThumbnailUrl,_tmpAlbumId,_tmpAlbumName,_tmpAlbumArtistName,_tmpTrackNumber,_tmpDiscNumber,_tmpExplicit,_tmpYear,_tmpDate,_tmpDateModified,_tmpLiked,_tmpLikedDate,_tmpTotalPlayTime,_tmpInLibrary,_tmpDateDownload,_tmpIsMusicVideo,_tmpIsPodcast,_tmpIsLocal)
        val _tmpKey_3: String
        _tmpKey_3 = _stmt.getText(_columnIndexOfId)
        val _tmpArtistsCollection: ArrayList<ArtistEntity>
        // getValue throws for a missing key. Every id read here was put into the artist map during
        // the first pass, and the same statement rows are being re-read.
        _tmpArtistsCollection = _collectionartist.getValue(_tmpKey_3)
        val _tmpAlbumCollection: AlbumEntity?
        val _tmpKey_4: String
        _tmpKey_4 = _stmt.getText(_columnIndexOfId)
        // get returns the album the fetch helper stored, or the null placeholder when none was set
        // for this id.
        _tmpAlbumCollection = _collectionalbum.get(_tmpKey_4)
        val _tmpFormatCollection: FormatEntity?
        val _tmpKey_5: String
        _tmpKey_5 = _stmt.getText(_columnIndexOfId)
        _tmpFormatCollection = _collectionformat.get(_tmpKey_5)
        // Song combines the entity with its artist list, album and format. The artist list is the
        // map's own list, not a copy.
        _item_1 = Song(_item,_tmpArtistsCollection,_tmpAlbumCollection,_tmpFormatCollection)
        _result.add(_item_1)
      }
      // The list is the lambda's value. The local@ label is not used to return early anywhere
      // here.
      _result
    } finally {
      _stmt.close()
    }
  }

  // A playlist by id, with its song count and related song rows.
  private fun queryPlaylistById(id: String): (SQLiteConnection) -> Playlist? = local@ { _connection ->
    val _sql: String = "SELECT *, (SELECT COUNT(*) FROM playlist_song_map WHERE playlistId = playlist.id) AS songCount FROM playlist WHERE id = ? LIMIT 1"
    // The query selects every playlist column plus songCount, a correlated subquery over
    // playlist_song_map. LIMIT 1 means at most one row comes back.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // songCount is looked up like a real column because the SQL alias makes it one in the result
      // set.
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
      val _columnIndexOfShuffleEndpointParams: Int = getColumnIndexOrThrow(_stmt, "shuffleEndpointParams")
      val _columnIndexOfRadioEndpointParams: Int = getColumnIndexOrThrow(_stmt, "radioEndpointParams")
      val _columnIndexOfCustomOrder: Int = getColumnIndexOrThrow(_stmt, "customOrder")
      val _columnIndexOfIsLocal: Int = getColumnIndexOrThrow(_stmt, "isLocal")
      val _columnIndexOfIsAutoSync: Int = getColumnIndexOrThrow(_stmt, "isAutoSync")
      val _columnIndexOfSongSortType: Int = getColumnIndexOrThrow(_stmt, "songSortType")
      val _columnIndexOfSongSortDescending: Int = getColumnIndexOrThrow(_stmt, "songSortDescending")
      val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt, "isHidden")
      val _columnIndexOfSongCount: Int = getColumnIndexOrThrow(_stmt, "songCount")
      val _collectionsongs: ArrayMap<String, ArrayList<String>> = ArrayMap<String, ArrayList<String>>()
      // With LIMIT 1 this loop runs at most once and adds at most one key. An unknown id leaves
      // the map empty.
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionsongs.containsKey(_tmpKey)) {
          _collectionsongs.put(_tmpKey, arrayListOf<String>())
        }
      }
      _stmt.reset()
      // The helper fills the list for each playlist id in place. Here that means at most one list
      // of song id strings.
      __fetchRelationshipsongAsjavaLangString(_connection, _collectionsongs)
      // A single step decides the result. If no row matches the id, the method returns null
      // without building anything.
      val _result: Playlist?
      if (_stmt.step()) {
        val _item_1: Playlist
        val _item: PlaylistEntity
        val _tmpSongCount: Int
        // songCount counts map rows, so a song listed twice in the playlist counts twice. For
        // example, songs A, B and A give 3.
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
        val _tmp: Long?
        if (_stmt.isNull(_columnIndexOfCreatedAt)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfCreatedAt)
        }
        val _tmpCreatedAt: LocalDateTime?
        _tmpCreatedAt = Converters.fromTimestamp(_tmp)
        val _tmp_1: Long?
        if (_stmt.isNull(_columnIndexOfLastUpdateTime)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfLastUpdateTime)
        }
        val _tmpLastUpdateTime: LocalDateTime?
        _tmpLastUpdateTime = Converters.fromTimestamp(_tmp_1)
        val _tmpIsEditable: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_columnIndexOfIsEditable).toInt()
        _tmpIsEditable = _tmp_2 != 0
        val _tmp_3: Long?
        if (_stmt.isNull(_columnIndexOfBookmarkedAt)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfBookmarkedAt)
        }
        val _tmpBookmarkedAt: LocalDateTime?
        _tmpBookmarkedAt = Converters.fromTimestamp(_tmp_3)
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
        val _tmpCustomOrder: Int?
        if (_stmt.isNull(_columnIndexOfCustomOrder)) {
          _tmpCustomOrder = null
        } else {
          _tmpCustomOrder = _stmt.getLong(_columnIndexOfCustomOrder).toInt()
        }
        val _tmpIsLocal: Boolean
        val _tmp_4: Int
        _tmp_4 = _stmt.getLong(_columnIndexOfIsLocal).toInt()
        _tmpIsLocal = _tmp_4 != 0
        val _tmpIsAutoSync: Boolean
        val _tmp_5: Int
        _tmp_5 = _stmt.getLong(_columnIndexOfIsAutoSync).toInt()
        _tmpIsAutoSync = _tmp_5 != 0
        val _tmpSongSortType: String?
        if (_stmt.isNull(_columnIndexOfSongSortType)) {
          _tmpSongSortType = null
        } else {
          _tmpSongSortType = _stmt.getText(_columnIndexOfSongSortType)
        }
        val _tmpSongSortDescending: Boolean?
        val _tmpBoolean: Int?
        if (_stmt.isNull(_columnIndexOfSongSortDescending)) {
          _tmpBoolean = null
        } else {
          _tmpBoolean = _stmt.getLong(_columnIndexOfSongSortDescending).toInt()
        }
        // songSortDescending has three states. NULL stays null, 0 becomes false and any other
        // value becomes true, so callers can tell an unset value apart from false.
        _tmpSongSortDescending = if (_tmpBoolean == null) null else _tmpBoolean != 0
        val _tmpIsHidden: Boolean
        val _tmp_6: Int
        _tmp_6 = _stmt.getLong(_columnIndexOfIsHidden).toInt()
        _tmpIsHidden = _tmp_6 != 0
        // PlaylistEntity is built positionally, and songCount is passed separately to Playlist
        // rather than to the entity.
        _item =
            PlaylistEntity(_tmpId,_tmpName,_tmpBrowseId,_tmpCreatedAt,_tmpLastUpdateTime,_tmpIsEditable,_tmpBookmarkedAt,_tmpRemoteSongCount,_tmpPlayEndpointParams,_tmpThumbnailUrl,_tmpShuffleEndpointParams,_tmpRadioEndpointParams,_tmpCustomOrder,_tmpIsLocal,_tmpIsAutoSync,_tmpSongSortType,_tmpSongSortDescending,_tmpIsHidden)
        val _tmpSongsCollection: ArrayList<String>
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_columnIndexOfId)
        // getValue finds the key because the first pass stepped over this same single row and
        // added its id.
        _tmpSongsCollection = _collectionsongs.getValue(_tmpKey_1)
        // Playlist pairs the entity with the counted total and the fetched song-id list. The list
        // size can differ from songCount if the helper returns fewer or more ids.
        _item_1 = Playlist(_item,_tmpSongCount,_tmpSongsCollection)
        _result = _item_1
      } else {
        _result = null
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  // A song by id, with its artists, album and format.
  private fun querySongById(id: String): (SQLiteConnection) -> Song? = local@ { _connection ->
    val _sql: String = "SELECT * FROM song WHERE id = ? LIMIT 1"
    // Looking up one song by primary key with LIMIT 1 gives zero or one row. The same artist,
    // album and format maps are still used so that the related rows load in bulk.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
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
      val _collectionartist: ArrayMap<String, ArrayList<ArtistEntity>> = ArrayMap<String, ArrayList<ArtistEntity>>()
      val _collectionalbum: ArrayMap<String, AlbumEntity?> = ArrayMap<String, AlbumEntity?>()
      val _collectionformat: ArrayMap<String, FormatEntity?> = ArrayMap<String, FormatEntity?>()
      // This first pass sees at most one row. A missing song leaves all three maps empty before
      // the fetch helpers run.
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionartist.containsKey(_tmpKey)) {
          _collectionartist.put(_tmpKey, arrayListOf<ArtistEntity>())
        }
        val _tmpKey_1: String = _stmt.getText(_columnIndexOfId)
        _collectionalbum.put(_tmpKey_1, null)
        val _tmpKey_2: String = _stmt.getText(_columnIndexOfId)
        _collectionformat.put(_tmpKey_2, null)
      }
      // reset rewinds the statement so the step below can read the one row again after the
      // relations are loaded.
      _stmt.reset()
      __fetchRelationshipartistAsmoeTordavelArchivetuneDbEntitiesArtistEntity(_connection, _collectionartist)
      __fetchRelationshipalbumAsmoeTordavelArchivetuneDbEntitiesAlbumEntity(_connection, _collectionalbum)
      __fetchRelationshipformatAsmoeTordavelArchivetuneDbEntitiesFormatEntity(_connection, _collectionformat)
      // The result is null when no song has this id, and no maps are read in that case.
      val _result: Song?
      if (_stmt.step()) {
        val _item_1: Song
        val _item: SongEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpTitle: String
        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
        val _tmpIsTitleOverridden: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfTitleOverride).toInt()
        _tmpIsTitleOverridden = _tmp != 0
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
        val _tmpAlbumArtistName: String?
        if (_stmt.isNull(_columnIndexOfAlbumArtist)) {
          _tmpAlbumArtistName = null
        } else {
          _tmpAlbumArtistName = _stmt.getText(_columnIndexOfAlbumArtist)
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
        val _tmp_2: Long?
        if (_stmt.isNull(_columnIndexOfDate)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfDate)
        }
        val _tmpDate: LocalDateTime?
        _tmpDate = Converters.fromTimestamp(_tmp_2)
        val _tmp_3: Long?
        if (_stmt.isNull(_columnIndexOfDateModified)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfDateModified)
        }
        val _tmpDateModified: LocalDateTime?
        _tmpDateModified = Converters.fromTimestamp(_tmp_3)
        val _tmpLiked: Boolean
        val _tmp_4: Int
        _tmp_4 = _stmt.getLong(_columnIndexOfLiked).toInt()
        _tmpLiked = _tmp_4 != 0
        val _tmp_5: Long?
        if (_stmt.isNull(_columnIndexOfLikedDate)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_columnIndexOfLikedDate)
        }
        val _tmpLikedDate: LocalDateTime?
        _tmpLikedDate = Converters.fromTimestamp(_tmp_5)
        val _tmpTotalPlayTime: Long
        _tmpTotalPlayTime = _stmt.getLong(_columnIndexOfTotalPlayTime)
        val _tmp_6: Long?
        if (_stmt.isNull(_columnIndexOfInLibrary)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _stmt.getLong(_columnIndexOfInLibrary)
        }
        val _tmpInLibrary: LocalDateTime?
        _tmpInLibrary = Converters.fromTimestamp(_tmp_6)
        val _tmp_7: Long?
        if (_stmt.isNull(_columnIndexOfDateDownload)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _stmt.getLong(_columnIndexOfDateDownload)
        }
        val _tmpDateDownload: LocalDateTime?
        _tmpDateDownload = Converters.fromTimestamp(_tmp_7)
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
        _item =
            SongEntity(_tmpId,_tmpTitle,_tmpIsTitleOverridden,_tmpDuration,_tmpThumbnailUrl,_tmpAlbumId,_tmpAlbumName,_tmpAlbumArtistName,_tmpTrackNumber,_tmpDiscNumber,_tmpExplicit,_tmpYear,_tmpDate,_tmpDateModified,_tmpLiked,_tmpLikedDate,_tmpTotalPlayTime,_tmpInLibrary,_tmpDateDownload,_tmpIsMusicVideo,_tmpIsPodcast,_tmpIsLocal)
        val _tmpArtistsCollection: ArrayList<ArtistEntity>
        val _tmpKey_3: String
        _tmpKey_3 = _stmt.getText(_columnIndexOfId)
        // getValue cannot miss here because the first pass put an empty list for this exact id.
        _tmpArtistsCollection = _collectionartist.getValue(_tmpKey_3)
        val _tmpAlbumCollection: AlbumEntity?
        val _tmpKey_4: String
        _tmpKey_4 = _stmt.getText(_columnIndexOfId)
        _tmpAlbumCollection = _collectionalbum.get(_tmpKey_4)
        val _tmpFormatCollection: FormatEntity?
        val _tmpKey_5: String
        _tmpKey_5 = _stmt.getText(_columnIndexOfId)
        _tmpFormatCollection = _collectionformat.get(_tmpKey_5)
        // As in the playlist query, Song holds the artist list from the map directly, along with a
        // nullable album and format.
        _item_1 = Song(_item,_tmpArtistsCollection,_tmpAlbumCollection,_tmpFormatCollection)
        _result = _item_1
      } else {
        _result = null
      }
      _result
    } finally {
      // Closing in finally frees the prepared statement whether the lookup returned a song,
      // returned null or threw.
      _stmt.close()
    }
  }
}
