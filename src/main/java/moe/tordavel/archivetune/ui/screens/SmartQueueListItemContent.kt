/*
 * Builds the smart queue screen body from observed state: a header, a cache status line, the
 * criteria summary, filter chips, an error line, a match count, play buttons and hints for empty
 * or partial results. Each value is read through its State holder inside invoke, so any change to
 * these holders recomposes this content. The same holders (expandedState, the extra states,
 * previewState, errorOverrideState) are handed to QueueFilterChips and SmartQueueActionButtons, so
 * those children and this screen read the same values.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import moe.tordavel.archivetune.ui.component.OfflineScreenHeader
import moe.tordavel.archivetune.viewmodels.SmartQueuesViewModel

import org.privotia.player.R

/**
 * Item content of the smart queue screen: header, cache status, criteria summary,
 * filter chips, match count, play actions and hints for empty or truncated previews.
 */
internal class SmartQueueListItemContent(
    private val navController: androidx.navigation.NavController,
    private val expandedState: androidx.compose.runtime.MutableState<Boolean>,
    private val isFiltering: Boolean,
    private val model: SmartQueuesViewModel,
    private val entityState: androidx.compose.runtime.State<moe.tordavel.archivetune.db.entities.SmartQueueEntity>,
    private val cachingState: androidx.compose.runtime.State<Boolean>,
    private val cacheErrorState: androidx.compose.runtime.State<String?>,
    private val criteriaMatchesState: androidx.compose.runtime.State<List<moe.tordavel.archivetune.viewmodels.SmartQueueCriteria>>,
    private val criteriaSongsState: androidx.compose.runtime.State<List<moe.tordavel.archivetune.db.entities.Song>?>,
    private val extraState0: androidx.compose.runtime.MutableState<Any?>,
    private val extraState1: androidx.compose.runtime.MutableState<Any?>,
    private val extraState2: androidx.compose.runtime.State<Any?>,
    private val extraState3: androidx.compose.runtime.State<Any?>,
    private val previewState: androidx.compose.runtime.MutableState<moe.tordavel.archivetune.viewmodels.SmartQueuePreview>,
    private val errorOverrideState: androidx.compose.runtime.MutableState<String?>,
    private val fallbackErrorState: androidx.compose.runtime.State<String?>,
    private val isOffline: Boolean,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val playlistId: String,
    private val connection: moe.tordavel.archivetune.playback.PlayerConnection,
    private val title: String,
    private val selectedState: androidx.compose.runtime.MutableState<Any?>
) {
    // The opt-in is required because FlowRow, used twice below, is marked as an experimental
    // layout API.
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        // Declared as var so a blank name can be replaced; a name made only of spaces also counts
        // as blank.
        var headerTitle = entityState.value.name
        if (headerTitle.isBlank()) {
            headerTitle = stringResource(R.string.queue_filtered_title)
        }
        // The back action calls navigateUp on the passed controller, leaving this screen.
        OfflineScreenHeader(headerTitle, { navController.navigateUp() })
        // The scope label is shown every time, whatever the caching, error or filtering state.
        Text(
            text = stringResource(R.string.queue_offline_scope),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelLarge
        )
        // The caching message takes precedence; a cache error only shows once caching has
        // finished, and only as a generic message, not the error text itself. If neither applies,
        // no status line appears.
        if (cachingState.value) {
            Text(
                text = stringResource(R.string.checking_cached_music),
                style = MaterialTheme.typography.bodySmall
            )
        } else if (cacheErrorState.value != null) {
            Text(
                text = stringResource(R.string.cached_audio_check_failed),
                style = MaterialTheme.typography.bodySmall
            )
        }
        // The edit callback sets the same expandedState holder that the chips below receive.
        QueueCriteriaSummary(
            entityState.value,
            criteriaMatchesState.value,
            criteriaSongsState.value,
            { expandedState.value = true }
        )
        // Chips wrap onto further lines when they do not fit the width, with an 8 dp gap between
        // them.
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            QueueFilterChips(expandedState, extraState0, extraState1, extraState2, extraState3)
        }
        // The preview's own error wins over the other two error sources
        val error = previewState.value.error ?: errorOverrideState.value ?: fallbackErrorState.value
        // Example: with no preview error, an override of "x" and a fallback of "y", the line shows
        // "x"; with all three null, nothing is drawn.
        if (error != null) {
            Text(
                text = error,
                color = MaterialTheme.colorScheme.error
            )
        }
        // The title line picks one of three texts.
        val s2: String
        // Example: while filtering and caching with count 0, the checking message shows instead of
        // a misleading "0 matching songs".
        if (isFiltering && cachingState.value && previewState.value.count == 0) {
            s2 = stringResource(R.string.checking_cached_music)
        } else if (isFiltering) {
            // The count goes in twice: first to pick the plural form, then as the format argument,
            // so a count of 1 gets the singular wording.
            s2 = pluralStringResource(R.plurals.queue_matching_songs, previewState.value.count, previewState.value.count)
        } else {
            // When not filtering, the updating text shows regardless of the current count.
            s2 = stringResource(R.string.offline_filter_updating)
        }
        Text(
            text = s2,
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
            style = MaterialTheme.typography.titleMedium
        )
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Receives the same preview, error and extra holders as the rest of the screen, so the
            // play actions act on the values displayed here.
            SmartQueueActionButtons(
                model,
                isOffline,
                entityState,
                scope,
                playlistId,
                connection,
                title,
                isFiltering,
                selectedState,
                extraState1,
                errorOverrideState,
                extraState3,
                previewState,
                extraState2
            )
        }
        // The no-match hint needs all four conditions. While a cache check is still running with
        // count 0, only the checking message above shows, and a preview error suppresses the hint
        // in favour of the error line.
        if (isFiltering && previewState.value.error == null && previewState.value.count == 0 && !cachingState.value) {
            Text(
                text = stringResource(R.string.queue_no_offline_matches),
                modifier = Modifier.padding(vertical = 16.dp)
            )
            // resetFilters receives the entity value read when the button is clicked, not when it
            // was composed.
            TextButton(onClick = { model.resetFilters(entityState.value) }) {
                Text(stringResource(R.string.reset_filters))
            }
        }
        // The preview only holds part of the matching songs
        if (isFiltering && previewState.value.count > previewState.value.songs.size) {
            // Example: count 250 with 100 songs in the preview shows the limit message formatted
            // with 100.
            Text(
                text = stringResource(R.string.offline_smart_preview_limit, previewState.value.songs.size),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
