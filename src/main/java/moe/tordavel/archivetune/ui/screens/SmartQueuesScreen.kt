/*
 * Builds the smart queue screen, where the user edits a filter held as a draft in
 * SmartQueuesViewModel, sees how many tracks match, plays or shuffles them, and saves, loads or
 * renames stored queues. The screen collects the view model's flows and opens QueueFilterDialog
 * over the current draft. That dialog parses the draft's query into OfflineQueueSelection, keeps
 * each criterion in saveable state, and on apply turns it back into a query string, validates it
 * and hands query, matchAny and sort back to the screen. Playing and saving stay disabled until
 * the preview was computed for exactly the current draft. Facet kinds are plain string keys shared
 * by facetCategories, change, facetLabel and sameFacetValue.
 */
@file:OptIn(ExperimentalLayoutApi::class, ExperimentalMaterial3Api::class)

package moe.tordavel.archivetune.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import moe.tordavel.archivetune.LocalPlayerConnection
import moe.tordavel.archivetune.db.entities.SmartQueueEntity
import moe.tordavel.archivetune.ui.component.TextFieldDialog
import moe.tordavel.archivetune.utils.OfflineDownloadRule
import moe.tordavel.archivetune.utils.OfflineQueueSelection
import moe.tordavel.archivetune.utils.QueueFacetSearch
import moe.tordavel.archivetune.viewmodels.SmartQueuesViewModel
import org.privotia.player.R
import kotlinx.coroutines.launch

/**
 * Category tabs of the facet picker. The first value of each pair is compared against
 * FacetChoice.kind when filtering the visible choices, and "all" turns that kind filter off. The
 * keys also serve as LazyRow item keys, so each must appear once.
 */
private val facetCategories = listOf(
    "all" to R.string.queue_all_facets,
    "genre" to R.string.queue_genres,
    "artist" to R.string.artists,
    "album" to R.string.albums,
    "label" to R.string.queue_my_tags,
    "keyword" to R.string.filter_source_keywords,
    "text" to R.string.queue_tag_text
)

/**
 * Saves a list of strings as itself and restores it unchanged, so the rememberSaveable list states
 * in QueueFilterDialog survive configuration change and process recreation.
 */
private val queueFilterListSaver = listSaver<List<String>, String>(
    save = { it },
    restore = { it }
)

/**
 * Draws one pickable facet. onChange receives the current selected flag, so true means remove the
 * value and false means add it, or move it, under the current include or exclude mode.
 */
@Composable
private fun FacetRow(choice: FacetChoice, selected: FacetSelected?, excludeMode: Boolean, onChange: (Boolean) -> Unit) {
    val isSelected = selected != null
    // The same status text feeds both the accessibility state and the visible supporting line.
    val status = stringResource(if (selected != null && selected.excluded) R.string.queue_excluded else R.string.queue_included)
    val moveLabel = stringResource(if (excludeMode) R.string.queue_move_exclude else R.string.queue_move_include)
    ListItem(
        headlineContent = { Text(choice.name) },
        modifier = Modifier
            .fillMaxWidth()
            .semantics { if (selected != null) stateDescription = status }
            // Tapping a selected row removes it; tapping an unselected row adds it in the current mode.
            .toggleable(isSelected, role = Role.Checkbox, onValueChange = { onChange(isSelected) }),
        supportingContent = {
            Text(stringResource(facetLabel(choice.kind)) + if (selected != null) " · $status" else "")
        },
        trailingContent = {
            if (selected != null && selected.excluded != excludeMode) {
                // Shown only when the row's stored side differs from the current mode. Passing
                // false makes change() strip the value from both lists and re-add it on the mode's
                // side: an included value with exclude mode on ends up only in the excluded list.
                TextButton(onClick = { onChange(false) }) { Text(moveLabel) }
            }
        }
    )
}

/**
 * Two mutually exclusive chips where true selects "match all". For the advanced expression the
 * caller passes the inverse of its match-any flag.
 */
@Composable
private fun MatchMode(matchAll: Boolean, onChange: (Boolean) -> Unit) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        FilterChip(
            selected = matchAll,
            onClick = { onChange(true) },
            label = { Text(stringResource(R.string.queue_match_all_tags)) }
        )
        FilterChip(
            selected = !matchAll,
            onClick = { onChange(false) },
            label = { Text(stringResource(R.string.queue_match_any_tag)) }
        )
    }
}

/**
 * Shows the draft's criteria as chips, one per non-empty criterion, each opening the editor. A
 * query that OfflineQueueSelection cannot parse is shown as raw text instead.
 */
@Composable
private fun QueueCriteriaSummary(
    entity: SmartQueueEntity,
    artistsSource: List<String>,
    albumsSource: List<String>,
    onEdit: () -> Unit
) {
    // Keyed on query and matchAny, so the parse reruns only when one of them changes.
    val selection = remember(entity.query, entity.matchAny) {
        OfflineQueueSelection.fromQuery(entity.query, entity.matchAny)
    }
    if (selection == null) {
        // The unparsed query is shown with a leading "v2:" removed, so "v2:abc" displays as "abc".
        Text(stringResource(R.string.queue_advanced_expression), style = MaterialTheme.typography.labelLarge)
        Text(
            entity.query.removePrefix("v2:"),
            style = MaterialTheme.typography.bodyMedium
        )
        return
    }
    // buildList is inline, so the composable calls inside run as part of this composition. The two
    // remember calls below run on every pass, whatever the selection holds, which keeps their slot
    // order stable.
    val rows = buildList {
        if (selection.libraryTags.isNotEmpty()) {
            add(
                "${stringResource(R.string.queue_my_tags)} · " +
                    stringResource(if (selection.allLibraryTags) R.string.queue_match_all_tags else R.string.queue_match_any_tag) +
                    ": ${selection.libraryTags.joinToString(" / ")}"
            )
        }
        // Included and excluded keywords get separate rows, each joining its values with " / ".
        if (selection.sourceKeywords.isNotEmpty()) add("${stringResource(R.string.filter_source_keywords)}: ${selection.sourceKeywords.joinToString(" / ")}")
        if (selection.excludedSourceKeywords.isNotEmpty()) add("${stringResource(R.string.filter_excluded_source_keywords)}: ${selection.excludedSourceKeywords.joinToString(" / ")}")
        if (selection.videoTags.isNotEmpty()) {
            add(
                "${stringResource(R.string.queue_tag_text)} · " +
                    stringResource(if (selection.allVideoTags) R.string.queue_match_all_tags else R.string.queue_match_any_tag) +
                    ": ${selection.videoTags.joinToString(" / ")}"
            )
        }
        if (selection.excludedLibraryTags.isNotEmpty()) add("${stringResource(R.string.queue_exclude_library_tags)}: ${selection.excludedLibraryTags.joinToString(" / ")}")
        if (selection.excludedVideoTags.isNotEmpty()) add("${stringResource(R.string.queue_exclude_video_tags)}: ${selection.excludedVideoTags.joinToString(" / ")}")
        // IDs without a known name are shown with a localized placeholder.
        val missingName = stringResource(R.string.queue_unavailable_choice)
        val hasArtistIds = selection.artistIds.isNotEmpty() || selection.excludedArtistIds.isNotEmpty()
        val hasAlbumIds = selection.albumIds.isNotEmpty() || selection.excludedAlbumIds.isNotEmpty()
        // The id-to-name map is built only when some artist id is included or excluded; otherwise
        // an empty map is kept and the source list is not walked.
        val artistsById = remember(artistsSource, hasArtistIds) {
            if (hasArtistIds) labels(artistsSource) else emptyMap()
        }
        val albumsById = remember(albumsSource, hasAlbumIds) {
            if (hasAlbumIds) labels(albumsSource) else emptyMap()
        }
        // Maps each id to its name, falling back to the placeholder. With ids ["a1","a9"] and a
        // map holding only a1 → "X", the result is "X / " followed by the placeholder.
        fun entityNames(ids: List<String>, names: Map<String, String>) =
            ids.joinToString(" / ") { names[it] ?: missingName }
        if (selection.artistIds.isNotEmpty()) add("${stringResource(R.string.artists)}: ${entityNames(selection.artistIds, artistsById)}")
        if (selection.albumIds.isNotEmpty()) add("${stringResource(R.string.albums)}: ${entityNames(selection.albumIds, albumsById)}")
        if (selection.excludedArtistIds.isNotEmpty()) {
            add("${stringResource(R.string.queue_exclude)} · ${stringResource(R.string.artists)}: ${entityNames(selection.excludedArtistIds, artistsById)}")
        }
        if (selection.excludedAlbumIds.isNotEmpty()) {
            add("${stringResource(R.string.queue_exclude)} · ${stringResource(R.string.albums)}: ${entityNames(selection.excludedAlbumIds, albumsById)}")
        }
        // Free-text artist and album criteria are shown as typed, separately from the id-based
        // rows above.
        if (selection.artist.isNotBlank()) add("${stringResource(R.string.artists)}: ${selection.artist}")
        if (selection.album.isNotBlank()) add("${stringResource(R.string.albums)}: ${selection.album}")
        // One row for the year range, with either end allowed blank: from "1990" and to "" gives
        // "1990–".
        if (selection.yearFrom.isNotBlank() || selection.yearTo.isNotBlank()) add("${selection.yearFrom}–${selection.yearTo}")
        // Only an explicit true adds the downloads row; null and false add nothing.
        if (selection.downloaded == true) add(stringResource(R.string.downloads))
    }
    // A parsed selection with no criteria means every track, shown as plain text rather than
    // chips.
    if (rows.isEmpty()) {
        Text(stringResource(R.string.offline_all_music), modifier = Modifier.padding(vertical = 8.dp))
    } else {
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            rows.forEach { AssistChip(onClick = onEdit, label = { Text(it) }) }
        }
    }
}

/**
 * Wraps content in a dialog that ignores the platform default width and does not fit system
 * windows. The content sits on a full-width, 16 dp inset surface with large rounded corners. Used
 * by both the filter editor and the saved-queue list.
 */
@Composable
private fun QueueDialog(onDismiss: () -> Unit, content: @Composable () -> Unit) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
    ) {
        Surface(
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            shape = MaterialTheme.shapes.extraLarge
        ) { content() }
    }
}

/**
 * Edits the draft's criteria in local state and reports the result through onApply(query,
 * matchAny, sort). Nothing reaches the caller until Apply succeeds, so dismissing discards every
 * edit. Each state takes its first value from the parsed selection once; later changes to entity
 * do not reseed it while the dialog stays in composition.
 */
@Composable
private fun QueueFilterDialog(
    entity: SmartQueueEntity,
    libraryTags: List<String>,
    videoTags: List<String>,
    artists: List<String>,
    albums: List<String>,
    onDismiss: () -> Unit,
    onApply: (String, Boolean, String) -> Unit
) {
    // Null when the stored query cannot be expressed as facets. Every list then starts empty, and
    // the dialog opens in advanced mode.
    val selectionInit = remember(entity.query, entity.matchAny) {
        OfflineQueueSelection.fromQuery(entity.query, entity.matchAny)
    }
    // Each criterion list is kept apart, and the included and excluded lists of one kind are kept
    // disjoint by change(), so selection() can pass them straight through.
    var selectedLabelTags by rememberSaveable(stateSaver = queueFilterListSaver) { mutableStateOf(selectionInit?.libraryTags.orEmpty()) }
    var selectedSourceKeywords by rememberSaveable(stateSaver = queueFilterListSaver) { mutableStateOf(selectionInit?.sourceKeywords.orEmpty()) }
    var excludedSourceKeywords by rememberSaveable(stateSaver = queueFilterListSaver) {
        mutableStateOf(selectionInit?.excludedSourceKeywords.orEmpty())
    }
    var libraryMatchAll by rememberSaveable { mutableStateOf(selectionInit?.allLibraryTags ?: false) }
    var selectedVideoTags by rememberSaveable(stateSaver = queueFilterListSaver) { mutableStateOf(selectionInit?.videoTags.orEmpty()) }
    var excludedLabelTags by rememberSaveable(stateSaver = queueFilterListSaver) { mutableStateOf(selectionInit?.excludedLibraryTags.orEmpty()) }
    var excludedVideoTags by rememberSaveable(stateSaver = queueFilterListSaver) { mutableStateOf(selectionInit?.excludedVideoTags.orEmpty()) }
    var selectedArtistIds by rememberSaveable(stateSaver = queueFilterListSaver) { mutableStateOf(selectionInit?.artistIds.orEmpty()) }
    var selectedAlbumIds by rememberSaveable(stateSaver = queueFilterListSaver) { mutableStateOf(selectionInit?.albumIds.orEmpty()) }
    var excludedArtistIds by rememberSaveable(stateSaver = queueFilterListSaver) { mutableStateOf(selectionInit?.excludedArtistIds.orEmpty()) }
    var excludedAlbumIds by rememberSaveable(stateSaver = queueFilterListSaver) { mutableStateOf(selectionInit?.excludedAlbumIds.orEmpty()) }
    var search by rememberSaveable { mutableStateOf("") }
    var category by rememberSaveable { mutableStateOf("all") }
    var excludeMode by rememberSaveable { mutableStateOf(false) }
    // Advanced mode starts on only for a non-blank query that does not parse; a blank query opens
    // the simple facet editor.
    var advanced by rememberSaveable { mutableStateOf(selectionInit == null && entity.query.isNotBlank()) }
    var videoMatchAll by rememberSaveable { mutableStateOf(selectionInit?.allVideoTags ?: false) }
    var artist by rememberSaveable { mutableStateOf(selectionInit?.artist.orEmpty()) }
    var album by rememberSaveable { mutableStateOf(selectionInit?.album.orEmpty()) }
    // The year fields edit these states directly.
    val yearFromState = rememberSaveable { mutableStateOf(selectionInit?.yearFrom.orEmpty()) }
    val yearToState = rememberSaveable { mutableStateOf(selectionInit?.yearTo.orEmpty()) }
    var yearFrom by yearFromState
    var yearTo by yearToState
    var downloadsOnly by rememberSaveable { mutableStateOf(selectionInit?.downloaded == true) }
    // Seeded with the full stored query, prefix included, so switching to advanced mode shows
    // exactly what is saved.
    var expression by rememberSaveable { mutableStateOf(entity.query) }
    // The keyword match mode (AND when true) comes from the parsed selection when there is one,
    // otherwise from the stored entity.
    var keywordMatchAll by rememberSaveable { mutableStateOf(selectionInit?.allSourceKeywords ?: entity.matchAny) }
    // Used only for an advanced expression without the "v2:" prefix; other applies send false.
    var expressionMatchAny by rememberSaveable { mutableStateOf(entity.matchAny) }
    // Carried through unchanged to onApply; no control in this dialog edits it.
    var sort by rememberSaveable { mutableStateOf(entity.sort) }
    // Holds the message of the last failed apply, and is cleared by editing the expression or by
    // Reset.
    var error by rememberSaveable { mutableStateOf<String?>(null) }
    // Increments on every failure, so the scroll effect reruns even when the same message repeats.
    // It is not saved, which keeps a restored dialog from scrolling at start.
    var applyAttempt by remember { mutableIntStateOf(0) }
    val listState = rememberLazyListState()
    // Bring a new error message at the top of the list into view.
    LaunchedEffect(applyAttempt) {
        if (applyAttempt > 0) listState.scrollToItem(0)
    }
    // Recomputed in a coroutine whenever any source list changes. Until the first result the
    // picker has no choices, and selected chips fall back to their raw values.
    val choices by produceState(emptyList<FacetChoice>(), libraryTags, videoTags, artists, albums) {
        value = QueueFacetSearch.choices(
            artists = artists,
            albums = albums,
            labels = libraryTags,
            texts = videoTags
        )
    }
    // Flat view of all ten criterion lists, rebuilt on each composition and used for chips and row
    // state. Genres appear here with kind "label", because change() stores them among the tags.
    val selectedFacets = buildList {
        selectedSourceKeywords.forEach { add(FacetSelected("keyword", it, false)) }
        excludedSourceKeywords.forEach { add(FacetSelected("keyword", it, true)) }
        selectedLabelTags.forEach { add(FacetSelected("label", it, false)) }
        selectedVideoTags.forEach { add(FacetSelected("text", it, false)) }
        excludedLabelTags.forEach { add(FacetSelected("label", it, true)) }
        excludedVideoTags.forEach { add(FacetSelected("text", it, true)) }
        selectedArtistIds.forEach { add(FacetSelected("artist", it, false)) }
        selectedAlbumIds.forEach { add(FacetSelected("album", it, false)) }
        excludedArtistIds.forEach { add(FacetSelected("artist", it, true)) }
        excludedAlbumIds.forEach { add(FacetSelected("album", it, true)) }
    }
    // Keyed on the same inputs as the effect below. A change of choices, search or category resets
    // the list to null, so stale rows vanish until the new filtered and ranked list arrives.
    var visibleChoices by remember(choices, search, category) { mutableStateOf<List<FacetChoice>?>(null) }
    LaunchedEffect(choices, search, category) {
        visibleChoices = choices.filter {
            (category == "all" || it.kind == category) &&
                QueueFacetSearch.matches(it, search)
        }.sortedBy { QueueFacetSearch.rank(it, search) }
    }

    // Changes one facet choice. remove is true when the value should leave every list. When remove
    // is false, the value is stripped from both the included and excluded lists of its kind and
    // then added to the one list that fits excludeMode. So a value is never in both lists. Kinds
    // other than the six handled here change nothing.
    fun change(choice: FacetChoice, remove: Boolean) {
        // Drops every matching value, then re-adds it to the list that fits the current include/exclude mode.
        fun update(values: List<String>, excludedList: Boolean): List<String> =
            values.filterNot { sameFacetValue(choice.kind, it, choice.value) } +
                if (!remove && excludedList == excludeMode) listOf(choice.value) else emptyList()
        when (choice.kind) {
            "keyword" -> {
                // With excludeMode on and remove false, "rock" is filtered out of the included
                // keywords and nothing is added there, then appended to the excluded ones: a move,
                // not a copy.
                selectedSourceKeywords = update(selectedSourceKeywords, false)
                excludedSourceKeywords = update(excludedSourceKeywords, true)
            }
            // A genre is one of the user's tags that names a known genre.
            "label", "genre" -> {
                selectedLabelTags = update(selectedLabelTags, false)
                excludedLabelTags = update(excludedLabelTags, true)
            }
            "text" -> {
                selectedVideoTags = update(selectedVideoTags, false)
                excludedVideoTags = update(excludedVideoTags, true)
            }
            "artist" -> {
                selectedArtistIds = update(selectedArtistIds, false)
                excludedArtistIds = update(excludedArtistIds, true)
            }
            "album" -> {
                selectedAlbumIds = update(selectedAlbumIds, false)
                excludedAlbumIds = update(excludedAlbumIds, true)
            }
        }
    }

    // Resets every criterion, mode and the expression to blank defaults and clears the error. It
    // neither applies nor closes the dialog, and sort is left as loaded.
    fun clear() {
        selectedLabelTags = emptyList()
        selectedVideoTags = emptyList()
        excludeMode = false
        selectedSourceKeywords = emptyList()
        excludedSourceKeywords = emptyList()
        excludedLabelTags = emptyList()
        excludedVideoTags = emptyList()
        selectedArtistIds = emptyList()
        selectedAlbumIds = emptyList()
        excludedArtistIds = emptyList()
        excludedAlbumIds = emptyList()
        search = ""
        category = "all"
        libraryMatchAll = false
        videoMatchAll = false
        downloadsOnly = false
        keywordMatchAll = false
        advanced = false
        expressionMatchAny = false
        artist = ""
        album = ""
        yearFrom = ""
        yearTo = ""
        expression = ""
        error = null
    }

    // Snapshot of the current simple-mode state. downloaded becomes true or null, never false, so
    // an unchecked box adds no downloads criterion.
    fun selection() = OfflineQueueSelection(
        libraryTags = selectedLabelTags,
        videoTags = selectedVideoTags,
        excludedLibraryTags = excludedLabelTags,
        excludedVideoTags = excludedVideoTags,
        allLibraryTags = libraryMatchAll,
        allVideoTags = videoMatchAll,
        artist = artist,
        album = album,
        yearFrom = yearFrom,
        yearTo = yearTo,
        downloaded = downloadsOnly.takeIf { it },
        sourceKeywords = selectedSourceKeywords,
        excludedSourceKeywords = excludedSourceKeywords,
        artistIds = selectedArtistIds,
        albumIds = selectedAlbumIds,
        excludedArtistIds = excludedArtistIds,
        excludedAlbumIds = excludedAlbumIds,
        allSourceKeywords = keywordMatchAll
    )

    val searchLabel = stringResource(R.string.queue_facet_search)
    // Passing onDismiss straight through means a tap outside or a back press closes without
    // applying.
    QueueDialog(onDismiss) {
        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current

        // Hides the keyboard and clears focus, builds the query, validates it and reports it.
        // runCatching is inline, so the early return leaves applySelection itself and does not set
        // an error. Any exception from building or validating is shown above the list, and the
        // dialog stays open.
        fun applySelection() {
            keyboardController?.hide()
            focusManager.clearFocus()
            runCatching {
                val value = if (advanced) {
                    // A bare "v2:" prefix with nothing after it is sent as an empty query.
                    expression.takeIf { it != "v2:" }.orEmpty()
                } else {
                    // null means a year was refused; query() has already told the user with a toast.
                    selection().query() ?: return
                }
                // Runs in both modes, so a hand-written expression is checked before it reaches
                // the view model.
                OfflineDownloadRule.validate(value)
                // Simple-mode queries and "v2:" expressions always report matchAny false. Only a
                // plain advanced expression uses the match mode picked in this dialog.
                onApply(
                    value,
                    if (!value.startsWith("v2:") && advanced) {
                        expressionMatchAny
                    } else {
                        false
                    },
                    sort
                )
            }.onFailure { exception ->
                error = exception.message ?: exception.toString()
                applyAttempt += 1
            }
        }

        Column(Modifier.padding(16.dp)) {
            // A weight without fill lets the list shrink to its content, yet stop short of pushing
            // the button row off the dialog when it grows.
            LazyColumn(
                Modifier.weight(1f, fill = false),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                item {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        FilterChip(
                            selected = !advanced,
                            onClick = { advanced = false },
                            label = { Text(searchLabel) }
                        )
                        FilterChip(
                            selected = advanced,
                            onClick = { advanced = true },
                            label = { Text(stringResource(R.string.queue_advanced_expression)) }
                        )
                    }
                }
                // Sits right under the mode chips, the item that the failure effect scrolls to.
                error?.let { message ->
                    item { Text(message, color = MaterialTheme.colorScheme.error) }
                }
                if (advanced) {
                    item {
                        OutlinedTextField(
                            value = expression,
                            onValueChange = {
                                expression = it
                                error = null
                            },
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text(stringResource(R.string.queue_advanced_expression)) },
                            isError = error != null
                        )
                    }
                    // The chip pair speaks in terms of "match all", so the flag is inverted both
                    // ways: picking "all" stores expressionMatchAny false.
                    item { MatchMode(!expressionMatchAny) { expressionMatchAny = !it } }
                } else {
                    item {
                        OutlinedTextField(
                            search,
                            { search = it },
                            Modifier.fillMaxWidth(),
                            singleLine = true,
                            leadingIcon = { Icon(Icons.Default.Search, null) },
                            label = { Text(searchLabel) }
                        )
                    }
                    // Chip text uses the display name of the matching choice when one exists.
                    // Otherwise it shows the stored value, which for artists and albums is an id.
                    if (selectedFacets.isNotEmpty()) {
                        item {
                            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                selectedFacets.forEach { facet ->
                                    SelectedFacetChip(choices.firstOrNull { it.kind == facet.kind && sameFacetValue(it.kind, it.value, facet.value) }?.name ?: facet.value, facet.excluded) {
                                        // Chip removal passes remove true, which takes the value
                                        // out of both lists of its kind.
                                        change(FacetChoice(facet.kind, facet.value), true)
                                    }
                                }
                            }
                        }
                    }
                    item {
                        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            items(facetCategories, key = { it.first }) { item ->
                                FilterChip(
                                    selected = category == item.first,
                                    onClick = { category = item.first },
                                    label = { Text(stringResource(item.second)) }
                                )
                            }
                        }
                    }
                    item {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // Only decides where later picks go; values already chosen keep their
                            // side until moved or removed.
                            FilterChip(
                                selected = excludeMode,
                                onClick = { excludeMode = !excludeMode },
                                label = { Text(stringResource(R.string.queue_exclude)) }
                            )
                            FilterChip(
                                selected = downloadsOnly,
                                onClick = { downloadsOnly = !downloadsOnly },
                                label = { Text(stringResource(R.string.downloads)) }
                            )
                        }
                    }
                    // The fields receive the MutableState objects themselves, so typing updates
                    // yearFrom and yearTo that selection() reads.
                    item { SmartQueuesFromYearField(labelAsPlaceholder = false, value = yearFromState) }
                    item { SmartQueuesToYearField(labelAsPlaceholder = false, value = yearToState) }
                    // Match modes for user tags and for tag text are set separately and passed as
                    // allLibraryTags and allVideoTags.
                    item {
                        Text(stringResource(R.string.queue_my_tags), style = MaterialTheme.typography.labelLarge)
                        MatchMode(libraryMatchAll) { libraryMatchAll = it }
                    }
                    item {
                        Text(stringResource(R.string.queue_tag_text), style = MaterialTheme.typography.labelLarge)
                        MatchMode(videoMatchAll) { videoMatchAll = it }
                    }
                    // The key joins kind and value, so the same value under two kinds stays two
                    // rows.
                    items(visibleChoices.orEmpty(), key = { "${it.kind}:${it.value}" }) { choice ->
                        val selected = selectedFacets.firstOrNull {
                            (it.kind == choice.kind || it.kind == "label" && choice.kind == "genre") &&
                                sameFacetValue(it.kind, it.value, choice.value)
                        }
                        FacetRow(choice, selected, excludeMode) { remove -> change(choice, remove) }
                    }
                }
            }
            // Reset only clears local state and Cancel discards edits. On a successful Apply, the
            // caller closes the dialog.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton({ clear() }) { Text(stringResource(R.string.reset)) }
                TextButton(onDismiss) { Text(stringResource(R.string.cancel)) }
                FilledTonalButton({ applySelection() }) { Text(stringResource(R.string.apply)) }
            }
        }
    }
}

/**
 * Removable chip for one chosen facet, prefixed with its included or excluded status. Tapping
 * anywhere on it calls onRemove. The spoken description comes from a formatted string that wraps
 * the visible text.
 */
@Composable
private fun SelectedFacetChip(label: String, excluded: Boolean, onRemove: () -> Unit) {
    val prefix = stringResource(if (excluded) R.string.queue_excluded else R.string.queue_included)
    val description = stringResource(R.string.queue_remove_filter, "$prefix · $label")
    InputChip(
        selected = false,
        onClick = onRemove,
        label = { Text("$prefix · $label") },
        modifier = Modifier.semantics { contentDescription = description },
        trailingIcon = { Icon(Icons.Default.Close, null) }
    )
}

/**
 * Entry screen for smart queues. It reads every piece of view-model state as lifecycle-aware
 * state, derives whether the preview is current for the draft, and keeps the visibility of its
 * dialogs in saveable flags.
 */
@Composable
fun SmartQueuesScreen(
    navController: NavController,
    viewModel: SmartQueuesViewModel = hiltViewModel()
) {
    val draft by viewModel.draft.collectAsStateWithLifecycle()
    val saved by viewModel.saved.collectAsStateWithLifecycle()
    val labelTags by viewModel.libraryTags.collectAsStateWithLifecycle()
    val artists by viewModel.artists.collectAsStateWithLifecycle()
    val albums by viewModel.albums.collectAsStateWithLifecycle()
    val videoTags by viewModel.videoTags.collectAsStateWithLifecycle()
    val preview by viewModel.preview.collectAsStateWithLifecycle()
    val saveError by viewModel.saveError.collectAsStateWithLifecycle()
    val loadingQueue by viewModel.loadingSavedQueue.collectAsStateWithLifecycle()
    val checkingCache by viewModel.checkingCache.collectAsStateWithLifecycle()
    val cacheProblem by viewModel.cacheProblem.collectAsStateWithLifecycle()
    val playerConnection = LocalPlayerConnection.current
    val scope = rememberCoroutineScope()
    // Local to this screen, and cleared when a filter is applied or a saved queue is loaded.
    var playError by remember { mutableStateOf<String?>(null) }
    // Set while a queue is being prepared for playback.
    var preparing by remember { mutableStateOf(false) }
    // Saveable, so an open editor comes back after recreation with its own saveable state.
    var showFilterDialog by rememberSaveable { mutableStateOf(false) }
    var showSavedQueues by rememberSaveable { mutableStateOf(false) }
    var showSaveDialog by rememberSaveable { mutableStateOf(false) }
    var renameId by rememberSaveable { mutableStateOf<String?>(null) }
    var newName by rememberSaveable { mutableStateOf("") }
    val defaultName = stringResource(R.string.offline_smart_queue_default)
    val prepareError = stringResource(R.string.offline_queue_prepare_error)
    // True only when the preview was computed for the draft's exact query, matchAny and sort.
    // Right after Apply the draft changes and this stays false until a fresh preview arrives, so
    // stale counts cannot be played or saved.
    val currentQueue = preview.queue
    val currentQueueReady = currentQueue != null &&
        currentQueue.query == draft.query &&
        currentQueue.matchAny == draft.matchAny &&
        currentQueue.sort == draft.sort
    // Playing further needs a clean preview with at least one match, no playback already being
    // prepared, the editor closed and no saved queue loading.
    val previewMatchesDraft = currentQueueReady &&
        preview.error == null &&
        preview.count > 0 &&
        !preparing &&
        !showFilterDialog &&
        !loadingQueue

    // Checks readiness again, because the button state may lag a tap. The draft is captured at tap
    // time, so later edits do not change what plays. preparing disables both buttons until the
    // launched work finishes or fails, and a blank name falls back to the localized default.
    fun play(shuffle: Boolean, name: String) {
        if (!previewMatchesDraft) return
        val queue = draft
        preparing = true
        playError = null
        scope.launch {
            try {
                viewModel.play(queue, name.ifBlank { defaultName }, playerConnection, shuffle)
            } catch (exception: Exception) {
                // Shows the exception's message, or a localized fallback when it has none.
                playError = exception.message ?: prepareError
            } finally {
                preparing = false
            }
        }
    }

    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = offlineScreenPadding(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        item {
            OutlinedCard(Modifier.fillMaxWidth()) {
                ListItem(
                    headlineContent = {
                        Text(
                            if (draft.query.isBlank()) {
                                stringResource(R.string.offline_smart_queue_blank_filter)
                            } else {
                                stringResource(R.string.queue_criteria_summary)
                            }
                        )
                    },
                    supportingContent = {
                        QueueCriteriaSummary(
                            entity = draft,
                            artistsSource = artists,
                            albumsSource = albums,
                            onEdit = { showFilterDialog = true }
                        )
                    },
                    trailingContent = {
                        FilledTonalButton({ showFilterDialog = true }) {
                            Text(stringResource(R.string.queue_edit_filters))
                        }
                    }
                )
            }
        }
        item {
            OutlinedCard(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(12.dp)) {
                    Text(
                        stringResource(R.string.queue_count, preview.count),
                        style = MaterialTheme.typography.bodySmall
                    )
                    // One progress bar stands for loading a saved queue, checking the cache and
                    // preparing playback.
                    if (loadingQueue || checkingCache || preparing) {
                        LinearProgressIndicator(
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp)
                        )
                    }
                    preview.error?.let { cause ->
                        Text(
                            cause,
                            Modifier.padding(top = 8.dp),
                            color = MaterialTheme.colorScheme.error
                        )
                    }
                    // The cache warning is shown only when something would actually play.
                    if (cacheProblem && preview.count > 0) {
                        Text(
                            stringResource(R.string.offline_smart_queue_cache_warning),
                            Modifier.padding(top = 8.dp),
                            color = MaterialTheme.colorScheme.error
                        )
                    }
                    Row(Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        FilledTonalButton(
                            { play(false, draft.name) },
                            enabled = previewMatchesDraft
                        ) { Text(stringResource(R.string.play)) }
                        Spacer(Modifier.width(8.dp))
                        FilledTonalButton(
                            { play(true, draft.name) },
                            enabled = previewMatchesDraft
                        ) {
                            Text(stringResource(R.string.shuffle))
                        }
                        Spacer(Modifier.weight(1f))
                        // Saving needs only a current preview; the save dialog's confirm button
                        // adds the match-count and name checks.
                        IconButton({ showSaveDialog = true }, enabled = currentQueueReady) {
                            Icon(
                                painterResource(R.drawable.save),
                                stringResource(R.string.save),
                                tint = MaterialTheme.colorScheme.primary
                            )
                        }
                    }
                    // Opens the saved-queue list, and is disabled while nothing is saved.
                    TextButton({ showSavedQueues = true }, enabled = saved.isNotEmpty()) {
                        Text(stringResource(R.string.smart_queues))
                    }
                    playError?.let {
                        Text(
                            it,
                            Modifier.padding(top = 8.dp),
                            color = MaterialTheme.colorScheme.error
                        )
                    }
                    saveError?.let {
                        Text(
                            it,
                            Modifier.padding(top = 8.dp),
                            color = MaterialTheme.colorScheme.error
                        )
                    }
                }
            }
        }
    }
    // Apply keeps the draft's other fields, such as its name, and replaces only query, matchAny
    // and sort. The view model then computes a new preview, which makes the preview stale until it
    // does.
    if (showFilterDialog) {
        QueueFilterDialog(
            entity = draft,
            libraryTags = labelTags,
            videoTags = videoTags,
            artists = artists,
            albums = albums,
            onDismiss = { showFilterDialog = false },
            onApply = { query, matchAny, sort ->
                viewModel.update(draft.copy(query = query, matchAny = matchAny, sort = sort))
                playError = null
                showFilterDialog = false
            }
        )
    }
    if (showSavedQueues) {
        QueueDialog({ showSavedQueues = false }) {
            LazyColumn {
                // Rows are keyed by queue id. Tapping a row loads it as the new draft and closes
                // both dialogs.
                items(saved, key = { it.id }) { queue ->
                    ListItem(
                        headlineContent = { Text(queue.name) },
                        supportingContent = { Text(queue.query) },
                        trailingContent = {
                            IconButton({
                                // Opens the rename dialog, seeded with the current name.
                                renameId = queue.id
                                newName = queue.name
                            }) {
                                Icon(
                                    painterResource(R.drawable.edit),
                                    stringResource(R.string.edit)
                                )
                            }
                        },
                        modifier = Modifier.clickable {
                            viewModel.load(queue)
                            playError = null
                            showFilterDialog = false
                            showSavedQueues = false
                        }
                    )
                }
            }
        }
    }
    // The rename dialog shows only while renameId still resolves to a saved queue, so it
    // disappears if that queue leaves the list.
    val renamed = saved.firstOrNull { it.id == renameId }
    if (renamed != null) {
        TextFieldDialog(
            title = { Text(stringResource(R.string.edit)) },
            onDismiss = { renameId = null },
            initialTextFieldValue = newName,
            onInitialTextFieldValueChange = { newName = it },
            isInputValid = { it.isNotBlank() },
            onDone = {
                viewModel.rename(renamed, it)
                renameId = null
            }
        )
    }
    // The dialog's states are remembered inside this branch and forgotten when it closes, so each
    // opening reseeds the name from the draft and unchecks downloads.
    if (showSaveDialog) {
        var saveName by rememberSaveable { mutableStateOf(draft.name) }
        var downloadAfterSave by rememberSaveable { mutableStateOf(false) }
        AlertDialog(
            onDismissRequest = { if (!preparing) showSaveDialog = false },
            confirmButton = {
                TextButton(
                    {
                        scope.launch {
                            // save reports success as a boolean; on false the dialog stays open,
                            // and saveError appears below the fields. The name is trimmed before
                            // saving.
                            if (viewModel.save(draft.copy(name = saveName.trim()), downloadAfterSave)) {
                                showSaveDialog = false
                            }
                        }
                    },
                    enabled = currentQueueReady && !preparing && !checkingCache && preview.count > 0 && saveName.isNotBlank()
                ) { Text(stringResource(R.string.save)) }
            },
            dismissButton = {
                TextButton({ showSaveDialog = false }, enabled = !preparing) { Text(stringResource(R.string.cancel)) }
            },
            title = { Text(stringResource(R.string.save)) },
            text = {
                Column {
                    OutlinedTextField(
                        saveName,
                        { saveName = it },
                        Modifier.fillMaxWidth(),
                        label = { Text(stringResource(R.string.name)) },
                        singleLine = true
                    )
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(downloadAfterSave, { downloadAfterSave = it })
                        Text(stringResource(R.string.downloads))
                    }
                    if (checkingCache) {
                        LinearProgressIndicator(Modifier.fillMaxWidth())
                    }
                    saveError?.let {
                        Text(it, color = MaterialTheme.colorScheme.error)
                    }
                }
            }
        )
    }
}

/**
 * Maps a facet kind to its caption. Any other kind, "text" included, gets the tag-text caption.
 */
private fun facetLabel(kind: String): Int = when (kind) {
    "artist" -> R.string.artists
    "album" -> R.string.albums
    "keyword" -> R.string.filter_source_keywords
    "label" -> R.string.queue_my_tags
    "genre" -> R.string.queue_genres
    else -> R.string.queue_tag_text
}

/**
 * Decides whether two stored values are the same facet. Labels compare by
 * QueueFacetSearch.labelIdentity, keywords by QueueFacetSearch.key, and every other kind, "genre"
 * included, by exact string equality.
 */
private fun sameFacetValue(kind: String, first: String, second: String) = when (kind) {
    "label" -> QueueFacetSearch.labelIdentity(first) == QueueFacetSearch.labelIdentity(second)
    "keyword" -> QueueFacetSearch.key(first) == QueueFacetSearch.key(second)
    else -> first == second
}
