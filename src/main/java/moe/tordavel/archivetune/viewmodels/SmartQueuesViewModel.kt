package moe.tordavel.archivetune.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moe.tordavel.archivetune.db.MusicDatabase
import moe.tordavel.archivetune.db.entities.SmartQueueEntity
import moe.tordavel.archivetune.downloads.CachedAudioIndex
import moe.tordavel.archivetune.downloads.OfflineRuleRepository
import moe.tordavel.archivetune.extensions.toMediaItem
import moe.tordavel.archivetune.playback.DownloadUtil
import moe.tordavel.archivetune.playback.PlayerConnection
import moe.tordavel.archivetune.playback.queues.ListQueue

/** What the draft's rule matches: [queue] is the draft it was computed for. */
data class SmartQueuePreview(
    val queue: SmartQueueEntity? = null,
    val count: Int = 0,
    val error: String? = null,
)

/**
 * The Smart Queues screen: a draft queue (kept in the saved state) whose rule is previewed over the
 * offline library, the saved queues, and the facets the filter dialog offers.
 */
class SmartQueuesViewModel(
    private val database: MusicDatabase,
    private val offlineRuleRepository: OfflineRuleRepository,
    private val savedStateHandle: SavedStateHandle,
    private val cachedAudioIndex: CachedAudioIndex,
    private val downloadUtil: DownloadUtil,
) : ViewModel() {
    private val _draft = MutableStateFlow(
        SmartQueueEntity(
            id = savedStateHandle[KEY_ID] ?: UUID.randomUUID().toString(),
            name = savedStateHandle[KEY_NAME] ?: "",
            query = savedStateHandle[KEY_QUERY] ?: "",
            matchAny = savedStateHandle[KEY_MATCH_ANY] ?: false,
            sort = savedStateHandle[KEY_SORT] ?: OfflineRuleRepository.SORT_TITLE,
        ),
    )
    val draft: StateFlow<SmartQueueEntity> = _draft.asStateFlow()

    val saved = database.smartQueues().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val libraryTags = database.offlineLibraryTags().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val videoTags = database.offlineSourceKeywords().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val artists = database.offlineArtists().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val albums = database.offlineAlbums().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _preview = MutableStateFlow(SmartQueuePreview())
    val preview: StateFlow<SmartQueuePreview> = _preview.asStateFlow()
    val saveError = MutableStateFlow<String?>(null)
    val loadingSavedQueue = MutableStateFlow(false)
    val checkingCache = MutableStateFlow(false)
    val cacheProblem = MutableStateFlow(false)

    init {
        // The preview follows the draft and every change of the offline library.
        viewModelScope.launch {
            combine(_draft, database.changes(*LIBRARY_TABLES)) { draft, _ -> draft }.collectLatest { queue ->
                val songs = runCatching { offlineRuleRepository.songs(queue.query, queue.matchAny, queue.sort) }
                _preview.value = SmartQueuePreview(
                    queue = queue,
                    count = songs.getOrNull()?.size ?: 0,
                    error = songs.exceptionOrNull()?.let { it.message ?: it.toString() },
                )
                loadingSavedQueue.value = false
                checkingCache.value = true
                try {
                    cacheProblem.value = cachedAudioIndex.hasMissingDownloads(songs.getOrNull().orEmpty())
                } finally {
                    checkingCache.value = false
                }
            }
        }
    }

    /** Makes [queue] the draft. */
    fun update(queue: SmartQueueEntity) {
        savedStateHandle[KEY_ID] = queue.id
        savedStateHandle[KEY_NAME] = queue.name
        savedStateHandle[KEY_QUERY] = queue.query
        savedStateHandle[KEY_MATCH_ANY] = queue.matchAny
        savedStateHandle[KEY_SORT] = queue.sort
        _draft.value = queue
    }

    /** Makes the saved [queue] the draft; loadingSavedQueue stays true until its preview is ready. */
    fun load(queue: SmartQueueEntity) {
        if (queue == _draft.value) return
        loadingSavedQueue.value = true
        saveError.value = null
        update(queue)
    }

    fun rename(queue: SmartQueueEntity, name: String) {
        if (name.isBlank()) return
        viewModelScope.launch {
            database.renameSmartQueue(queue.id, name.trim())
            if (_draft.value.id == queue.id) update(_draft.value.copy(name = name.trim()))
        }
    }

    /** Hands the songs that [queue] matches to the player; throws with a message when there is nothing to play. */
    suspend fun play(queue: SmartQueueEntity, name: String, playerConnection: PlayerConnection?, shuffle: Boolean) {
        checkNotNull(playerConnection) { "The player is not ready" }
        val songs = offlineRuleRepository.songs(queue.query, queue.matchAny, queue.sort)
        check(songs.isNotEmpty()) { "No offline song matches this queue" }
        // The player is used on the main thread, whichever context the caller resumes in.
        withContext(Dispatchers.Main.immediate) {
            playerConnection.playQueue(ListQueue(name, songs.map { it.toMediaItem() }), shuffle)
        }
    }

    /**
     * Stores [queue] under its id and makes it the draft; with [download], its matched songs that
     * are not downloaded yet are downloaded. False, with saveError set, when that fails.
     */
    suspend fun save(queue: SmartQueueEntity, download: Boolean): Boolean {
        saveError.value = null
        if (queue.name.isBlank()) {
            saveError.value = "A saved queue needs a name"
            return false
        }
        return runCatching {
            database.upsert(queue)
            update(queue)
            if (download) {
                val downloaded = database.downloadedSongIds().toSet()
                downloadUtil.download(offlineRuleRepository.songs(queue.query, queue.matchAny, queue.sort).filter { it.id !in downloaded })
            }
        }.onFailure { saveError.value = it.message ?: it.toString() }.isSuccess
    }

    private companion object {
        const val KEY_ID = "smart_queue_id"
        const val KEY_NAME = "smart_queue_name"
        const val KEY_QUERY = "smart_queue_query"
        const val KEY_MATCH_ANY = "smart_queue_match_any"
        const val KEY_SORT = "smart_queue_sort"
        val LIBRARY_TABLES = arrayOf("song", "song_artist_map", "library_tag", "source_keyword", "offline_download", "offline_search")
    }
}
