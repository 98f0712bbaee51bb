/*
 * Runs several read queries against an SQLiteConnection, each tied to one string key and chosen by
 * a byte code, and turns the rows into song, playlist and playlist-entry objects. Every query
 * built here works in two passes over one statement. The first pass collects the ids whose related
 * rows are needed as keys of ArrayMaps. The statement is then reset, the dao's fetchRelationship
 * methods fill those maps in place, and a second pass builds each entity and attaches its related
 * data by id. Codes 2 and 4 to 22 hand the argument to other routines, and each prepared statement
 * is closed in a finally block on every exit path.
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
import moe.tordavel.archivetune.db.entities.PlaylistSong
import moe.tordavel.archivetune.db.entities.PlaylistSongMap
import moe.tordavel.archivetune.db.entities.Song
import moe.tordavel.archivetune.db.entities.SongEntity

// One function object for several DAO queries, chosen by kind. The kinds with SQL below read
// their rows from the given SQLiteConnection; the others hand the argument on to the
// invokeLambda members of this class.
class DatabaseDaoQuery (
  val dao: DatabaseDao_Impl,
  val key: String,
  val kind: Byte,
): Function1<Any?, Any?> {
  /**
   * The argument o must be an SQLiteConnection for every code that runs SQL here, because the cast
   * throws ClassCastException otherwise. The return type depends on the code: a list of Song, a
   * nullable Playlist, a nullable Song, a list of PlaylistSong, or whatever the delegate returns.
   */
  override fun invoke(o: Any?): Any? {
    // The byte is widened to Int, so codes outside 0 to 22, including negative bytes, all reach
    // the else branch and run the playlist_song_map query.
    when (kind.toInt()) {
      0 -> {
        val connection: SQLiteConnection = o as SQLiteConnection
        // Code 0 lists the songs joined to one artist through library_song_artist_map. Only songs
        // that have an inLibrary value or isLocal = 1 are kept, sorted by title. The subquery
        // looks the key up in local_music_alias with kind 'artist', and COALESCE falls back to the
        // key itself when no alias row matches. For example, with an alias row sourceId A and
        // targetId B, key A returns B's songs; with no such row it returns A's songs.
        val _stmt: SQLiteStatement = connection.prepare("SELECT song.* FROM library_song_artist_map JOIN song ON library_song_artist_map.songId = song.id WHERE artistId = COALESCE((SELECT targetId FROM local_music_alias WHERE sourceId = ? AND kind = 'artist'), ?) AND (inLibrary IS NOT NULL OR song.isLocal = 1) ORDER BY title")
        try {
          // SQLite parameter indexes start at 1, and both placeholders get the same key: one for
          // the alias lookup and one for the fallback.
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, key)
          _argIndex = 2
          _stmt.bindText(_argIndex, key)
          // Each column position is looked up by name once, before any stepping.
          // getColumnIndexOrThrow fails at once if song.* has no column with a given name, so
          // every name here must match the song table.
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
          // All three maps are keyed by song id. The artist lists start empty and the album and
          // format values start as null placeholders, so the fetchers know which ids to load and
          // have a slot to write into.
          val _collectionArtists: ArrayMap<String, ArrayList<ArtistEntity>> = ArrayMap<String, ArrayList<ArtistEntity>>()
          val _collectionAlbum: ArrayMap<String, AlbumEntity?> = ArrayMap<String, AlbumEntity?>()
          val _collectionFormat: ArrayMap<String, FormatEntity?> = ArrayMap<String, FormatEntity?>()
          // The first pass only gathers keys. The containsKey guard keeps one list per id even if
          // the join yields the same song twice, so those rows share a single artist list.
          while (_stmt.step()) {
            val _tmpKey: String = _stmt.getText(_columnIndexOfId)
            if (!_collectionArtists.containsKey(_tmpKey)) {
              _collectionArtists.put(_tmpKey, ArrayList<ArtistEntity>())
            }
            val _tmpKey_1: String = _stmt.getText(_columnIndexOfId)
            _collectionAlbum.put(_tmpKey_1, null)
            val _tmpKey_2: String = _stmt.getText(_columnIndexOfId)
            _collectionFormat.put(_tmpKey_2, null)
          }
          // The reset rewinds the statement and keeps its bound key, so the second loop sees the
          // same rows. Without it, step would return false right away and the result would be
          // empty.
          _stmt.reset()
          // These calls must come after key gathering and before the second pass, since they fill
          // the maps that the second pass reads.
          this.dao.fetchRelationshipArtist(connection, _collectionArtists)
          this.dao.fetchRelationshipAlbum(connection, _collectionAlbum)
          this.dao.fetchRelationshipFormat(connection, _collectionFormat)
          val _result: ArrayList<Song> = ArrayList<Song>()
          // The second pass builds one Song per row, in the ORDER BY title order the query
          // produced.
          while (_stmt.step()) {
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            val _tmpTitleOverride: Boolean
            val _tmp: Int
            // Boolean columns are stored as integers, and any nonzero value counts as true. For
            // example, 1 or 2 gives true and 0 gives false. The same rule applies to explicit,
            // liked, isMusicVideo, isPodcast and isLocal below.
            _tmp = _stmt.getLong(_columnIndexOfTitleOverride).toInt()
            _tmpTitleOverride = _tmp != 0
            val _tmpDuration: Int
            // The duration is read as a Long and narrowed to Int for the SongEntity field.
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
            val _tmpDate: LocalDateTime?
            _tmpDate = Converters.fromTimestamp(if (_stmt.isNull(_columnIndexOfDate)) null else _stmt.getLong(_columnIndexOfDate))
            val _tmpDateModified: LocalDateTime?
            _tmpDateModified = Converters.fromTimestamp(if (_stmt.isNull(_columnIndexOfDateModified)) null else _stmt.getLong(_columnIndexOfDateModified))
            val _tmpLiked: Boolean
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfLiked).toInt()
            _tmpLiked = _tmp_2 != 0
            val _tmpLikedDate: LocalDateTime?
            _tmpLikedDate = Converters.fromTimestamp(if (_stmt.isNull(_columnIndexOfLikedDate)) null else _stmt.getLong(_columnIndexOfLikedDate))
            val _tmpTotalPlayTime: Long
            // totalPlayTime is kept as a Long, with no narrowing, unlike the other integer fields.
            _tmpTotalPlayTime = _stmt.getLong(_columnIndexOfTotalPlayTime)
            val _tmpInLibrary: LocalDateTime?
            _tmpInLibrary = Converters.fromTimestamp(if (_stmt.isNull(_columnIndexOfInLibrary)) null else _stmt.getLong(_columnIndexOfInLibrary))
            val _tmpDateDownload: LocalDateTime?
            _tmpDateDownload = Converters.fromTimestamp(if (_stmt.isNull(_columnIndexOfDateDownload)) null else _stmt.getLong(_columnIndexOfDateDownload))
            val _tmpIsMusicVideo: Boolean
            val _tmp_3: Int
            _tmp_3 = _stmt.getLong(_columnIndexOfIsMusicVideo).toInt()
            _tmpIsMusicVideo = _tmp_3 != 0
            val _tmpIsPodcast: Boolean
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfIsPodcast).toInt()
            _tmpIsPodcast = _tmp_4 != 0
            val _tmpIsLocal: Boolean
            val _tmp_5: Int
            _tmp_5 = _stmt.getLong(_columnIndexOfIsLocal).toInt()
            _tmpIsLocal = _tmp_5 != 0
            // The arguments are positional, so their order must match the SongEntity constructor
            // exactly. Swapping two fields of the same type would compile and silently misassign
            // them.
            val _tmpSongEntity: SongEntity = SongEntity(_tmpId,_tmpTitle,_tmpTitleOverride,_tmpDuration,_tmpThumbnailUrl,_tmpAlbumId,_tmpAlbumName,_tmpAlbumArtist,_tmpTrackNumber,_tmpDiscNumber,_tmpExplicit,_tmpYear,_tmpDate,_tmpDateModified,_tmpLiked,_tmpLikedDate,_tmpTotalPlayTime,_tmpInLibrary,_tmpDateDownload,_tmpIsMusicVideo,_tmpIsPodcast,_tmpIsLocal)
            val _tmpKey_3: String = _stmt.getText(_columnIndexOfId)
            // getValue throws if the key is missing. Every id met in the second pass was put into
            // this map in the first pass, so the lookup finds a list, which may still be empty.
            val _tmpArtistsCollection: ArrayList<ArtistEntity> = _collectionArtists.getValue(_tmpKey_3)
            // Album and format use get, so a song whose relation the fetcher did not fill keeps
            // null.
            val _tmpAlbumCollection: AlbumEntity? = _collectionAlbum.get(_stmt.getText(_columnIndexOfId))
            val _tmpFormatCollection: FormatEntity? = _collectionFormat.get(_stmt.getText(_columnIndexOfId))
            _result.add(Song(_tmpSongEntity, _tmpArtistsCollection, _tmpAlbumCollection, _tmpFormatCollection))
          }
          // When no row matches, this returns an empty list, not null.
          return _result
        } finally {
          // Closing here runs after the return value is computed and also when
          // getColumnIndexOrThrow, a fetcher or a read throws.
          _stmt.close()
        }
      }
      1 -> {
        val connection: SQLiteConnection = o as SQLiteConnection
        // Code 1 loads at most one playlist by id. songCount is a correlated subquery that counts
        // that playlist's rows in playlist_song_map, so a playlist with no entries still yields a
        // row with songCount 0.
        val _stmt_1: SQLiteStatement = connection.prepare("SELECT *, (SELECT COUNT(*) FROM playlist_song_map WHERE playlistId = playlist.id) AS songCount FROM playlist WHERE id = ? LIMIT 1")
        try {
          var _argIndex_1: Int = 1
          _stmt_1.bindText(_argIndex_1, key)
          // The column names must match the playlist columns plus the songCount alias, or
          // getColumnIndexOrThrow throws before any row is read.
          val _columnIndexOfId_1: Int = getColumnIndexOrThrow(_stmt_1, "id")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt_1, "name")
          val _columnIndexOfBrowseId: Int = getColumnIndexOrThrow(_stmt_1, "browseId")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt_1, "createdAt")
          val _columnIndexOfLastUpdateTime: Int = getColumnIndexOrThrow(_stmt_1, "lastUpdateTime")
          val _columnIndexOfIsEditable: Int = getColumnIndexOrThrow(_stmt_1, "isEditable")
          val _columnIndexOfBookmarkedAt: Int = getColumnIndexOrThrow(_stmt_1, "bookmarkedAt")
          val _columnIndexOfRemoteSongCount: Int = getColumnIndexOrThrow(_stmt_1, "remoteSongCount")
          val _columnIndexOfPlayEndpointParams: Int = getColumnIndexOrThrow(_stmt_1, "playEndpointParams")
          val _columnIndexOfThumbnailUrl_1: Int = getColumnIndexOrThrow(_stmt_1, "thumbnailUrl")
          val _columnIndexOfShuffleEndpointParams: Int = getColumnIndexOrThrow(_stmt_1, "shuffleEndpointParams")
          val _columnIndexOfRadioEndpointParams: Int = getColumnIndexOrThrow(_stmt_1, "radioEndpointParams")
          val _columnIndexOfCustomOrder: Int = getColumnIndexOrThrow(_stmt_1, "customOrder")
          val _columnIndexOfIsLocal_1: Int = getColumnIndexOrThrow(_stmt_1, "isLocal")
          val _columnIndexOfIsAutoSync: Int = getColumnIndexOrThrow(_stmt_1, "isAutoSync")
          val _columnIndexOfSongSortType: Int = getColumnIndexOrThrow(_stmt_1, "songSortType")
          val _columnIndexOfSongSortDescending: Int = getColumnIndexOrThrow(_stmt_1, "songSortDescending")
          val _columnIndexOfIsHidden: Int = getColumnIndexOrThrow(_stmt_1, "isHidden")
          val _columnIndexOfSongCount: Int = getColumnIndexOrThrow(_stmt_1, "songCount")
          // This map goes from playlist id to a list of song id strings, which
          // fetchRelationshipSongAsString fills in place. Because of LIMIT 1 it holds at most one
          // key.
          val _collectionSongs: ArrayMap<String, ArrayList<String>> = ArrayMap<String, ArrayList<String>>()
          while (_stmt_1.step()) {
            val _tmpKey_4: String = _stmt_1.getText(_columnIndexOfId_1)
            if (!_collectionSongs.containsKey(_tmpKey_4)) {
              _collectionSongs.put(_tmpKey_4, ArrayList<String>())
            }
          }
          // The rewind lets the single step below reread the same row after the fetch has run.
          _stmt_1.reset()
          this.dao.fetchRelationshipSongAsString(connection, _collectionSongs)
          val _result_1: Playlist?
          if (_stmt_1.step()) {
            val _tmpPlaylist: PlaylistEntity
            val _tmpId_1: String
            _tmpId_1 = _stmt_1.getText(_columnIndexOfId_1)
            val _tmpName: String
            _tmpName = _stmt_1.getText(_columnIndexOfName)
            val _tmpBrowseId: String?
            if (_stmt_1.isNull(_columnIndexOfBrowseId)) {
              _tmpBrowseId = null
            } else {
              _tmpBrowseId = _stmt_1.getText(_columnIndexOfBrowseId)
            }
            val _tmpCreatedAt: LocalDateTime?
            _tmpCreatedAt = Converters.fromTimestamp(if (_stmt_1.isNull(_columnIndexOfCreatedAt)) null else _stmt_1.getLong(_columnIndexOfCreatedAt))
            val _tmpLastUpdateTime: LocalDateTime?
            _tmpLastUpdateTime = Converters.fromTimestamp(if (_stmt_1.isNull(_columnIndexOfLastUpdateTime)) null else _stmt_1.getLong(_columnIndexOfLastUpdateTime))
            val _tmpIsEditable: Boolean
            val _tmp_6: Int
            _tmp_6 = _stmt_1.getLong(_columnIndexOfIsEditable).toInt()
            // isEditable uses the nonzero-means-true rule. isLocal, isAutoSync and isHidden below
            // use it too.
            _tmpIsEditable = _tmp_6 != 0
            val _tmpBookmarkedAt: LocalDateTime?
            _tmpBookmarkedAt = Converters.fromTimestamp(if (_stmt_1.isNull(_columnIndexOfBookmarkedAt)) null else _stmt_1.getLong(_columnIndexOfBookmarkedAt))
            // remoteSongCount is a nullable stored value, separate from the songCount computed by
            // the query.
            val _tmpRemoteSongCount: Int?
            if (_stmt_1.isNull(_columnIndexOfRemoteSongCount)) {
              _tmpRemoteSongCount = null
            } else {
              _tmpRemoteSongCount = _stmt_1.getLong(_columnIndexOfRemoteSongCount).toInt()
            }
            val _tmpPlayEndpointParams: String?
            if (_stmt_1.isNull(_columnIndexOfPlayEndpointParams)) {
              _tmpPlayEndpointParams = null
            } else {
              _tmpPlayEndpointParams = _stmt_1.getText(_columnIndexOfPlayEndpointParams)
            }
            val _tmpThumbnailUrl_1: String?
            if (_stmt_1.isNull(_columnIndexOfThumbnailUrl_1)) {
              _tmpThumbnailUrl_1 = null
            } else {
              _tmpThumbnailUrl_1 = _stmt_1.getText(_columnIndexOfThumbnailUrl_1)
            }
            val _tmpShuffleEndpointParams: String?
            if (_stmt_1.isNull(_columnIndexOfShuffleEndpointParams)) {
              _tmpShuffleEndpointParams = null
            } else {
              _tmpShuffleEndpointParams = _stmt_1.getText(_columnIndexOfShuffleEndpointParams)
            }
            val _tmpRadioEndpointParams: String?
            if (_stmt_1.isNull(_columnIndexOfRadioEndpointParams)) {
              _tmpRadioEndpointParams = null
            } else {
              _tmpRadioEndpointParams = _stmt_1.getText(_columnIndexOfRadioEndpointParams)
            }
            val _tmpCustomOrder: Int?
            if (_stmt_1.isNull(_columnIndexOfCustomOrder)) {
              _tmpCustomOrder = null
            } else {
              _tmpCustomOrder = _stmt_1.getLong(_columnIndexOfCustomOrder).toInt()
            }
            val _tmpIsLocal_1: Boolean
            val _tmp_7: Int
            _tmp_7 = _stmt_1.getLong(_columnIndexOfIsLocal_1).toInt()
            _tmpIsLocal_1 = _tmp_7 != 0
            val _tmpIsAutoSync: Boolean
            val _tmp_8: Int
            _tmp_8 = _stmt_1.getLong(_columnIndexOfIsAutoSync).toInt()
            _tmpIsAutoSync = _tmp_8 != 0
            val _tmpSongSortType: String?
            if (_stmt_1.isNull(_columnIndexOfSongSortType)) {
              _tmpSongSortType = null
            } else {
              _tmpSongSortType = _stmt_1.getText(_columnIndexOfSongSortType)
            }
            val _tmpSongSortDescending: Boolean?
            val _tmp_9: Int?
            if (_stmt_1.isNull(_columnIndexOfSongSortDescending)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _stmt_1.getLong(_columnIndexOfSongSortDescending).toInt()
            }
            _tmpSongSortDescending = _tmp_9?.let { it != 0 }
            val _tmpIsHidden: Boolean
            val _tmp_10: Int
            _tmp_10 = _stmt_1.getLong(_columnIndexOfIsHidden).toInt()
            _tmpIsHidden = _tmp_10 != 0
            // The PlaylistEntity arguments are positional as well, and their order must match the
            // constructor.
            _tmpPlaylist = PlaylistEntity(_tmpId_1,_tmpName,_tmpBrowseId,_tmpCreatedAt,_tmpLastUpdateTime,_tmpIsEditable,_tmpBookmarkedAt,_tmpRemoteSongCount,_tmpPlayEndpointParams,_tmpThumbnailUrl_1,_tmpShuffleEndpointParams,_tmpRadioEndpointParams,_tmpCustomOrder,_tmpIsLocal_1,_tmpIsAutoSync,_tmpSongSortType,_tmpSongSortDescending,_tmpIsHidden)
            val _tmpSongCount: Int
            // COUNT(*) never yields NULL, so this read needs no isNull check.
            _tmpSongCount = _stmt_1.getLong(_columnIndexOfSongCount).toInt()
            // getValue finds a list because the first pass inserted this id. The list may be empty
            // if the playlist has no mapped songs.
            val _tmpSongsCollection: ArrayList<String> = _collectionSongs.getValue(_stmt_1.getText(_columnIndexOfId_1))
            _result_1 = Playlist(_tmpPlaylist, _tmpSongCount, _tmpSongsCollection)
          } else {
            _result_1 = null
          }
          return _result_1
        } finally {
          _stmt_1.close()
        }
      }
      2 -> {
        // Code 2 passes the dao, the key and the connection to reconcileLocalArtistLambda and
        // returns its result unchanged.
        return DatabaseDao_Impl.reconcileLocalArtistLambda(dao, key, o as SQLiteConnection)
      }
      3 -> {
        val connection: SQLiteConnection = o as SQLiteConnection
        // Code 3 loads one song by primary key. It uses the same column mapping and relation
        // fetching as code 0, but returns null when no row matches instead of an empty list.
        val _stmt_2: SQLiteStatement = connection.prepare("SELECT * FROM song WHERE id = ? LIMIT 1")
        try {
          var _argIndex_2: Int = 1
          _stmt_2.bindText(_argIndex_2, key)
          val _columnIndexOfId_2: Int = getColumnIndexOrThrow(_stmt_2, "id")
          val _columnIndexOfTitle_1: Int = getColumnIndexOrThrow(_stmt_2, "title")
          val _columnIndexOfTitleOverride_1: Int = getColumnIndexOrThrow(_stmt_2, "titleOverride")
          val _columnIndexOfDuration_1: Int = getColumnIndexOrThrow(_stmt_2, "duration")
          val _columnIndexOfThumbnailUrl_2: Int = getColumnIndexOrThrow(_stmt_2, "thumbnailUrl")
          val _columnIndexOfAlbumId_1: Int = getColumnIndexOrThrow(_stmt_2, "albumId")
          val _columnIndexOfAlbumName_1: Int = getColumnIndexOrThrow(_stmt_2, "albumName")
          val _columnIndexOfAlbumArtist_1: Int = getColumnIndexOrThrow(_stmt_2, "albumArtist")
          val _columnIndexOfTrackNumber_1: Int = getColumnIndexOrThrow(_stmt_2, "trackNumber")
          val _columnIndexOfDiscNumber_1: Int = getColumnIndexOrThrow(_stmt_2, "discNumber")
          val _columnIndexOfExplicit_1: Int = getColumnIndexOrThrow(_stmt_2, "explicit")
          val _columnIndexOfYear_1: Int = getColumnIndexOrThrow(_stmt_2, "year")
          val _columnIndexOfDate_1: Int = getColumnIndexOrThrow(_stmt_2, "date")
          val _columnIndexOfDateModified_1: Int = getColumnIndexOrThrow(_stmt_2, "dateModified")
          val _columnIndexOfLiked_1: Int = getColumnIndexOrThrow(_stmt_2, "liked")
          val _columnIndexOfLikedDate_1: Int = getColumnIndexOrThrow(_stmt_2, "likedDate")
          val _columnIndexOfTotalPlayTime_1: Int = getColumnIndexOrThrow(_stmt_2, "totalPlayTime")
          val _columnIndexOfInLibrary_1: Int = getColumnIndexOrThrow(_stmt_2, "inLibrary")
          val _columnIndexOfDateDownload_1: Int = getColumnIndexOrThrow(_stmt_2, "dateDownload")
          val _columnIndexOfIsMusicVideo_1: Int = getColumnIndexOrThrow(_stmt_2, "isMusicVideo")
          val _columnIndexOfIsPodcast_1: Int = getColumnIndexOrThrow(_stmt_2, "isPodcast")
          val _columnIndexOfIsLocal_2: Int = getColumnIndexOrThrow(_stmt_2, "isLocal")
          val _collectionArtists_1: ArrayMap<String, ArrayList<ArtistEntity>> = ArrayMap<String, ArrayList<ArtistEntity>>()
          val _collectionAlbum_1: ArrayMap<String, AlbumEntity?> = ArrayMap<String, AlbumEntity?>()
          val _collectionFormat_1: ArrayMap<String, FormatEntity?> = ArrayMap<String, FormatEntity?>()
          // With LIMIT 1 this loop puts at most one id into each map. It still goes through the
          // map-and-fetch steps so that artists, album and format are attached the same way as for
          // lists.
          while (_stmt_2.step()) {
            val _tmpKey_5: String = _stmt_2.getText(_columnIndexOfId_2)
            if (!_collectionArtists_1.containsKey(_tmpKey_5)) {
              _collectionArtists_1.put(_tmpKey_5, ArrayList<ArtistEntity>())
            }
            val _tmpKey_6: String = _stmt_2.getText(_columnIndexOfId_2)
            _collectionAlbum_1.put(_tmpKey_6, null)
            val _tmpKey_7: String = _stmt_2.getText(_columnIndexOfId_2)
            _collectionFormat_1.put(_tmpKey_7, null)
          }
          // The rewind is needed for the single step below to see the row again after the fetchers
          // have run.
          _stmt_2.reset()
          this.dao.fetchRelationshipArtist(connection, _collectionArtists_1)
          this.dao.fetchRelationshipAlbum(connection, _collectionAlbum_1)
          this.dao.fetchRelationshipFormat(connection, _collectionFormat_1)
          val _result_2: Song?
          if (_stmt_2.step()) {
            val _tmp_11: SongEntity
            val _tmpId_2: String
            _tmpId_2 = _stmt_2.getText(_columnIndexOfId_2)
            val _tmpTitle_1: String
            _tmpTitle_1 = _stmt_2.getText(_columnIndexOfTitle_1)
            val _tmpTitleOverride_1: Boolean
            val _tmp_12: Int
            _tmp_12 = _stmt_2.getLong(_columnIndexOfTitleOverride_1).toInt()
            _tmpTitleOverride_1 = _tmp_12 != 0
            val _tmpDuration_1: Int
            _tmpDuration_1 = _stmt_2.getLong(_columnIndexOfDuration_1).toInt()
            val _tmpThumbnailUrl_2: String?
            if (_stmt_2.isNull(_columnIndexOfThumbnailUrl_2)) {
              _tmpThumbnailUrl_2 = null
            } else {
              _tmpThumbnailUrl_2 = _stmt_2.getText(_columnIndexOfThumbnailUrl_2)
            }
            val _tmpAlbumId_1: String?
            if (_stmt_2.isNull(_columnIndexOfAlbumId_1)) {
              _tmpAlbumId_1 = null
            } else {
              _tmpAlbumId_1 = _stmt_2.getText(_columnIndexOfAlbumId_1)
            }
            val _tmpAlbumName_1: String?
            if (_stmt_2.isNull(_columnIndexOfAlbumName_1)) {
              _tmpAlbumName_1 = null
            } else {
              _tmpAlbumName_1 = _stmt_2.getText(_columnIndexOfAlbumName_1)
            }
            val _tmpAlbumArtist_1: String?
            if (_stmt_2.isNull(_columnIndexOfAlbumArtist_1)) {
              _tmpAlbumArtist_1 = null
            } else {
              _tmpAlbumArtist_1 = _stmt_2.getText(_columnIndexOfAlbumArtist_1)
            }
            val _tmpTrackNumber_1: Int?
            if (_stmt_2.isNull(_columnIndexOfTrackNumber_1)) {
              _tmpTrackNumber_1 = null
            } else {
              _tmpTrackNumber_1 = _stmt_2.getLong(_columnIndexOfTrackNumber_1).toInt()
            }
            val _tmpDiscNumber_1: Int?
            if (_stmt_2.isNull(_columnIndexOfDiscNumber_1)) {
              _tmpDiscNumber_1 = null
            } else {
              _tmpDiscNumber_1 = _stmt_2.getLong(_columnIndexOfDiscNumber_1).toInt()
            }
            val _tmpExplicit_1: Boolean
            val _tmp_13: Int
            _tmp_13 = _stmt_2.getLong(_columnIndexOfExplicit_1).toInt()
            _tmpExplicit_1 = _tmp_13 != 0
            val _tmpYear_1: Int?
            if (_stmt_2.isNull(_columnIndexOfYear_1)) {
              _tmpYear_1 = null
            } else {
              _tmpYear_1 = _stmt_2.getLong(_columnIndexOfYear_1).toInt()
            }
            val _tmpDate_1: LocalDateTime?
            _tmpDate_1 = Converters.fromTimestamp(if (_stmt_2.isNull(_columnIndexOfDate_1)) null else _stmt_2.getLong(_columnIndexOfDate_1))
            val _tmpDateModified_1: LocalDateTime?
            _tmpDateModified_1 = Converters.fromTimestamp(if (_stmt_2.isNull(_columnIndexOfDateModified_1)) null else _stmt_2.getLong(_columnIndexOfDateModified_1))
            val _tmpLiked_1: Boolean
            val _tmp_14: Int
            _tmp_14 = _stmt_2.getLong(_columnIndexOfLiked_1).toInt()
            _tmpLiked_1 = _tmp_14 != 0
            val _tmpLikedDate_1: LocalDateTime?
            _tmpLikedDate_1 = Converters.fromTimestamp(if (_stmt_2.isNull(_columnIndexOfLikedDate_1)) null else _stmt_2.getLong(_columnIndexOfLikedDate_1))
            val _tmpTotalPlayTime_1: Long
            _tmpTotalPlayTime_1 = _stmt_2.getLong(_columnIndexOfTotalPlayTime_1)
            val _tmpInLibrary_1: LocalDateTime?
            _tmpInLibrary_1 = Converters.fromTimestamp(if (_stmt_2.isNull(_columnIndexOfInLibrary_1)) null else _stmt_2.getLong(_columnIndexOfInLibrary_1))
            val _tmpDateDownload_1: LocalDateTime?
            _tmpDateDownload_1 = Converters.fromTimestamp(if (_stmt_2.isNull(_columnIndexOfDateDownload_1)) null else _stmt_2.getLong(_columnIndexOfDateDownload_1))
            val _tmpIsMusicVideo_1: Boolean
            val _tmp_15: Int
            _tmp_15 = _stmt_2.getLong(_columnIndexOfIsMusicVideo_1).toInt()
            _tmpIsMusicVideo_1 = _tmp_15 != 0
            val _tmpIsPodcast_1: Boolean
            val _tmp_16: Int
            _tmp_16 = _stmt_2.getLong(_columnIndexOfIsPodcast_1).toInt()
            _tmpIsPodcast_1 = _tmp_16 != 0
            val _tmpIsLocal_2: Boolean
            val _tmp_17: Int
            _tmp_17 = _stmt_2.getLong(_columnIndexOfIsLocal_2).toInt()
            _tmpIsLocal_2 = _tmp_17 != 0
            // The SongEntity argument order here must match the constructor, as in code 0.
            _tmp_11 = SongEntity(_tmpId_2,_tmpTitle_1,_tmpTitleOverride_1,_tmpDuration_1,_tmpThumbnailUrl_2,_tmpAlbumId_1,_tmpAlbumName_1,_tmpAlbumArtist_1,_tmpTrackNumber_1,_tmpDiscNumber_1,_tmpExplicit_1,_tmpYear_1,_tmpDate_1,_tmpDateModified_1,_tmpLiked_1,_tmpLikedDate_1,_tmpTotalPlayTime_1,_tmpInLibrary_1,_tmpDateDownload_1,_tmpIsMusicVideo_1,_tmpIsPodcast_1,_tmpIsLocal_2)
            // This lookup finds a list because the first pass stored this id. Album and format
            // fall back to null when the fetchers filled nothing.
            val _tmpArtistsCollection_1: ArrayList<ArtistEntity> = _collectionArtists_1.getValue(_stmt_2.getText(_columnIndexOfId_2))
            val _tmpAlbumCollection_1: AlbumEntity? = _collectionAlbum_1.get(_stmt_2.getText(_columnIndexOfId_2))
            val _tmpFormatCollection_1: FormatEntity? = _collectionFormat_1.get(_stmt_2.getText(_columnIndexOfId_2))
            _result_2 = Song(_tmp_11, _tmpArtistsCollection_1, _tmpAlbumCollection_1, _tmpFormatCollection_1)
          } else {
            _result_2 = null
          }
          return _result_2
        } finally {
          // The statement is closed on every path, including the null return and any exception
          // thrown while mapping.
          _stmt_2.close()
        }
      }
      4 -> {
        // Codes 4 to 22 pass o unchanged to an invokeLambda member and return its result. The key
        // is not passed to these calls.
        return invokeLambda160(o)
      }
      5 -> {
        return invokeLambda167(o)
      }
      6 -> {
        return invokeLambda168(o)
      }
      7 -> {
        return invokeLambda19(o)
      }
      8 -> {
        return invokeLambda209(o)
      }
      9 -> {
        return invokeLambda218(o)
      }
      10 -> {
        return invokeLambda219(o)
      }
      11 -> {
        return invokeLambda222(o)
      }
      12 -> {
        return invokeLambda226(o)
      }
      13 -> {
        return invokeLambda234(o)
      }
      14 -> {
        return invokeLambda257(o)
      }
      15 -> {
        return invokeLambda274(o)
      }
      16 -> {
        return invokeLambda335(o)
      }
      17 -> {
        return invokeLambda365(o)
      }
      18 -> {
        return invokeLambda368(o)
      }
      19 -> {
        return invokeLambda380(o)
      }
      20 -> {
        return invokeLambda382(o)
      }
      21 -> {
        return invokeLambda385(o)
      }
      22 -> {
        return invokeLambda49(o)
      }
      else -> {
        // Any other code lists the entries of the playlist whose id is the key, sorted by
        // position, with each entry paired with its full Song.
        val connection: SQLiteConnection = o as SQLiteConnection
        val _stmt_3: SQLiteStatement = connection.prepare("SELECT * FROM playlist_song_map WHERE playlistId = ? ORDER BY position")
        try {
          var _argIndex_3: Int = 1
          _stmt_3.bindText(_argIndex_3, key)
          val _columnIndexOfId_3: Int = getColumnIndexOrThrow(_stmt_3, "id")
          val _columnIndexOfPlaylistId: Int = getColumnIndexOrThrow(_stmt_3, "playlistId")
          val _columnIndexOfSongId: Int = getColumnIndexOrThrow(_stmt_3, "songId")
          val _columnIndexOfPosition: Int = getColumnIndexOrThrow(_stmt_3, "position")
          val _columnIndexOfSetVideoId: Int = getColumnIndexOrThrow(_stmt_3, "setVideoId")
          // This map is keyed by songId, not by the entry's own id. A song that appears several
          // times in a playlist has one map key, and every one of its entries gets the same Song
          // object. For example, a song at positions 0 and 3 is fetched once and attached twice.
          val _collectionSong: ArrayMap<String, Song?> = ArrayMap<String, Song?>()
          while (_stmt_3.step()) {
            val _tmpKey_8: String = _stmt_3.getText(_columnIndexOfSongId)
            // Putting null marks the song id for fetchRelationshipSong to resolve. Repeat ids
            // simply overwrite the same placeholder.
            _collectionSong.put(_tmpKey_8, null)
          }
          // The rewind lets the second loop revisit every entry row after the songs have been
          // fetched.
          _stmt_3.reset()
          this.dao.fetchRelationshipSong(connection, _collectionSong)
          val _result_3: ArrayList<PlaylistSong>
          _result_3 = arrayListOf<PlaylistSong>()
          while (_stmt_3.step()) {
            val _tmpPlaylistSongWithAuthor: PlaylistSongMap
            val _tmpId_3: Int
            // The entry's integer id is read as a Long and narrowed to Int, and position is read
            // the same way.
            _tmpId_3 = _stmt_3.getLong(_columnIndexOfId_3).toInt()
            val _tmpPlaylistId: String
            _tmpPlaylistId = _stmt_3.getText(_columnIndexOfPlaylistId)
            val _tmpSongId: String
            _tmpSongId = _stmt_3.getText(_columnIndexOfSongId)
            val _tmpPosition: Int
            _tmpPosition = _stmt_3.getLong(_columnIndexOfPosition).toInt()
            val _tmpSetVideoId: String?
            if (_stmt_3.isNull(_columnIndexOfSetVideoId)) {
              _tmpSetVideoId = null
            } else {
              _tmpSetVideoId = _stmt_3.getText(_columnIndexOfSetVideoId)
            }
            // The PlaylistSongMap keeps the raw entry fields, including a nullable setVideoId,
            // alongside the resolved Song.
            _tmpPlaylistSongWithAuthor = PlaylistSongMap(_tmpId_3,_tmpPlaylistId,_tmpSongId,_tmpPosition,_tmpSetVideoId)
            val _tmpSong: Song? = _collectionSong.get(_stmt_3.getText(_columnIndexOfSongId))
            // An entry whose songId matches no song row stops the whole call with an
            // IllegalStateException, so no partial list is returned. The finally block still
            // closes the statement.
            if (_tmpSong == null) {
              error("Relationship item 'song' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'songId' and entityColumn named 'id'.")
            }
            _result_3.add(PlaylistSong(_tmpPlaylistSongWithAuthor, _tmpSong))
          }
          // A playlist id with no entries gives an empty list.
          return _result_3
        } finally {
          _stmt_3.close()
        }
      }
    }
  }
}
