/*
 * Handles a tap on a song in the playlist screen, in one of two modes fixed by the constructor
 * used. The row constructor keeps the wrapper and the live song list, so a tap can flip the row's
 * selection, toggle play/pause on the current song, or start a queue at the tapped position. The
 * play constructor keeps a plain list and the tapped song and passes both to the shared play
 * routine. Fields are untyped and reused across modes, so invoke casts them according to mode.
 */
package moe.tordavel.archivetune.ui.screens.playlist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import moe.tordavel.archivetune.db.entities.Song
import moe.tordavel.archivetune.extensions.toMediaItem
import moe.tordavel.archivetune.extensions.togglePlayPause
import moe.tordavel.archivetune.models.MediaMetadata
import moe.tordavel.archivetune.playback.PlayerConnection
import moe.tordavel.archivetune.playback.queues.ListQueue
import moe.tordavel.archivetune.ui.screens.`OfflineCollectionsScreen$play`
import moe.tordavel.archivetune.ui.utils.ItemWrapper

/**
 * Mode tags checked in invoke: the play constructor sets TOP_SONG_PLAY, and the row constructor
 * sets TOP_SONG_ROW.
 */
private val TOP_SONG_PLAY: Byte = 1
private val TOP_SONG_ROW: Byte = 0

// Click on a song row: toggles its selection while selecting, otherwise plays it or toggles playback.
class TopPlaylistSongClick : Function0<Unit> {
    private var mode: Byte = 0
    /**
     * Holds an ItemWrapper<Song> in row mode and a List<Song> in play mode.
     */
    private var songWrapper: Any? = null
    /**
     * Holds the MutableState song list in row mode and the clicked Song in play mode.
     */
    private var songs: Any? = null
    private var playerConnection: Any? = null
    private var name: Any? = null
    private var mediaMetadata: Any? = null
    private var selection: Any? = null

    constructor(
        songWrapper: ItemWrapper<Song>,
        playerConnection: PlayerConnection,
        name: String,
        selection: MutableState<Boolean>,
        mediaMetadata: State<MediaMetadata?>,
        songs: MutableState<List<Song>>,
    ) {
        mode = TOP_SONG_ROW
        this.songWrapper = songWrapper
        this.playerConnection = playerConnection
        this.name = name
        this.selection = selection
        this.mediaMetadata = mediaMetadata
        this.songs = songs
    }

    constructor(
        songList: List<Song>,
        clickedSong: Song,
        playerConnection: PlayerConnection,
        name: String,
        mediaMetadata: State<MediaMetadata?>,
        selection: MutableState<Boolean>,
    ) {
        mode = TOP_SONG_PLAY
        songWrapper = songList
        songs = clickedSong
        this.playerConnection = playerConnection
        this.name = name
        this.mediaMetadata = mediaMetadata
        this.selection = selection
    }

    override operator fun invoke() {
        if (mode == TOP_SONG_PLAY) {
            // The start position is indexOf the clicked song in this list, which is -1 if the song
            // is not in it.
            val songList = songWrapper as List<Song>
            `OfflineCollectionsScreen$play`(
                songList,
                playerConnection as PlayerConnection,
                name as String,
                mediaMetadata as State<MediaMetadata?>,
                selection as MutableState<Boolean>,
                false,
                songList.indexOf(songs as Song),
            )
        } else {
            val wrapper = songWrapper as ItemWrapper<*>
            val item = wrapper.item as Song
            // Selection mode comes first: while it is on, a tap only flips this row's isSelected
            // and never touches playback. Otherwise, a tap on the song whose id matches the
            // current metadata toggles play/pause. Any other tap replaces the queue with the whole
            // list as media items, starting at the first entry with the same id; tapping the third
            // song, for example, gives startIndex 2.
            if ((selection as MutableState<Boolean>).value) {
                wrapper.isSelected = !wrapper.isSelected
            } else if (item.song.id == (mediaMetadata as State<MediaMetadata?>).value?.id) {
                (playerConnection as PlayerConnection).player.togglePlayPause()
            } else {
                (playerConnection as PlayerConnection).service
                    .playQueue(
                        ListQueue(
                            title = name as String,
                            items = (songs as MutableState<List<Song>>).value.map { it.toMediaItem() },
                            startIndex = (songs as MutableState<List<Song>>).value.indexOfFirst { it.id == item.id },
                        ),
                    )
            }
        }
    }
}
