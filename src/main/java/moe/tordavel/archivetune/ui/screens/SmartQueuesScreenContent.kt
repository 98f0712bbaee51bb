/*
 * Draws one of six small pieces of the smart queues UI from a single Compose State whose value
 * type depends on classId: a saved-queue count, a catalog action label, a pause or continue label,
 * an album count, an online-results header, or a media id row. The caller must pair each classId
 * with a state of the matching type, because every branch casts state.value and a mismatch throws
 * during composition. Reading state.value inside invoke subscribes this composable, so a new value
 * redraws the chosen piece.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import moe.tordavel.archivetune.db.entities.CollectionCatalogEntity
import moe.tordavel.archivetune.models.MediaMetadata
import moe.tordavel.archivetune.viewmodels.LocalSearchViewModel.OnlineResults
import org.privotia.player.R

/** Button labels, list headers and the media id row of the screen; [classId] selects which one is shown. */
internal class SmartQueuesScreenContent(
    private val state: State<*>,
    private val classId: Byte,
) {
    @Composable
    operator fun invoke() {
        // Values 0 to 4 pick a fixed branch; any other byte, negatives included, falls through to
        // the media id row.
        when (classId.toInt()) {
            0 -> {
                // The list's elements are never read; only its size fills the count placeholder,
                // so an empty list shows 0.
                Text(stringResource(R.string.offline_saved_queues_count, (state.value as List<*>).size))
            }
            1 -> {
                // A null catalog leads to the download label.
                val catalog = state.value as CollectionCatalogEntity?
                val label = when {
                    catalog == null -> R.string.offline_download_collection
                    // Example: complete = true and unavailableSteps = 2 selects the refresh label,
                    // while a complete catalog with zero unavailable steps reaches else and shows
                    // the download label.
                    catalog.complete && catalog.unavailableSteps > 0 -> R.string.offline_refresh_catalog
                    // An incomplete catalog offers refresh only when errorCategory is exactly
                    // CATALOG_CHANGED; any other category, null included, offers retry.
                    !catalog.complete ->
                        if (catalog.errorCategory == "CATALOG_CHANGED") R.string.offline_refresh_catalog
                        else R.string.offline_retry_now
                    else -> R.string.offline_download_collection
                }
                Text(stringResource(label))
            }
            2 -> {
                // A true state shows the continue label and false shows the pause label; a null
                // value throws on the cast.
                Text(
                    stringResource(
                        if (state.value as Boolean) R.string.download_continue_audio_queue
                        else R.string.download_pause_audio_queue
                    )
                )
            }
            3 -> {
                val albums = state.value as List<*>
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The weighted spacer takes the leftover width and pushes the count to the
                    // row's end.
                    Spacer(Modifier.weight(1f))
                    // The size is passed twice, once to pick the plural form and once as the
                    // format argument, so a list of 1 gives the singular wording with 1 in it.
                    Text(
                        text = pluralStringResource(R.plurals.n_album, albums.size, albums.size),
                        color = MaterialTheme.colorScheme.secondary,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            }
            4 -> {
                // Labels follow the filter enum's declaration order, not its names: ordinals 0 and
                // 1 share the songs label, reordering the enum changes this mapping, and an
                // ordinal above 4 throws.
                val filterLabel = when ((state.value as OnlineResults).filter.ordinal) {
                    0, 1 -> R.string.filter_songs
                    2 -> R.string.filter_albums
                    3 -> R.string.filter_artists
                    4 -> R.string.filter_playlists
                    else -> throw NoWhenBranchMatchedException()
                }
                // The filter label is resolved first and then inserted into the unified results
                // string.
                Text(
                    text = stringResource(R.string.unified_online_results, stringResource(filterLabel)),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.titleSmall,
                )
            }
            else -> {
                // SpaceBetween places the icon-and-label group at the start and the id text at the
                // end of the full width.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // No content description is given because the text label beside the icon
                        // already names the row.
                        Icon(
                            painter = painterResource(R.drawable.token),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                        Text(
                            text = stringResource(R.string.media_id_label),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                    // A null metadata or a null id shows N/A instead.
                    val mediaMetadata = state.value as MediaMetadata?
                    // Shows at most the first 16 characters of the id
                    Text(
                        text = mediaMetadata?.id?.take(16)?.plus("...") ?: "N/A",
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}
