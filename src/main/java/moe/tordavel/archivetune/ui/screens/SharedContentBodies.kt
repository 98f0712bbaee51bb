/*
 * Renders one of 29 fixed pieces of UI chosen by the byte passed to the constructor, inside the
 * scope object passed to invoke. Most branches emit a single button label or heading from string
 * resources. Others emit loading states: progress indicators, shimmer placeholders, or content
 * lambdas from ArtistSongsScreenKt, NewsScreenKt and PlayerLambda90. The instance holds no state
 * besides classId, so the same object renders the same branch on every call. The caller must pass
 * a scope object matching the branch's cast.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularWavyProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.valentinilk.shimmer.shimmer
import moe.tordavel.archivetune.ui.component.shimmer.ButtonPlaceholder
import moe.tordavel.archivetune.ui.component.shimmer.ListItemPlaceHolder
import moe.tordavel.archivetune.ui.component.shimmer.ShimmerHost
import moe.tordavel.archivetune.ui.component.shimmer.TextPlaceholder
import moe.tordavel.archivetune.ui.player.PlayerLambda90
import moe.tordavel.archivetune.ui.screens.artist.ArtistHorizontalPadding
import moe.tordavel.archivetune.ui.screens.artist.ArtistSongsScreenKt
import org.privotia.player.R

/**
 * Shared composable content bodies; [classId] selects which one is rendered
 * for the given scope receiver.
 */
internal class SharedContentBodies(
    private val classId: Byte
) {
    /**
     * The opt-in covers the expressive Material 3 APIs used below, such as the wavy progress
     * indicator in branch 18.
     */
    @OptIn(ExperimentalMaterial3ExpressiveApi::class)
    @Composable
    operator fun invoke(p1: Any?): Any? {
        // Byte.toInt() keeps the sign, so a negative id or any id above 28 falls through to the
        // else branch rather than failing.
        when (classId.toInt()) {
            0 -> {
                // Each branch casts the argument to the scope it expects; passing a different type
                // throws ClassCastException before anything is emitted.
                val receiver = p1 as RowScope
                Text(stringResource(R.string.retry))
            }
            1 -> {
                val receiver = p1 as LazyItemScope
                Text(
                    text = stringResource(R.string.queue_tag_text_help),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            2 -> {
                val receiver = p1 as RowScope
                Text(stringResource(R.string.close))
            }
            3 -> {
                val receiver = p1 as LazyItemScope
                // No progress value is given, so the bar is indeterminate and spans the full width
                // of the item.
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            4 -> {
                val receiver = p1 as LazyItemScope
                // The 12dp vertical padding gives the empty-result message some space above and
                // below in the list.
                Text(
                    text = stringResource(R.string.queue_no_facet_matches),
                    modifier = Modifier.padding(vertical = 12.dp),
                )
            }
            5 -> {
                val receiver = p1 as RowScope
                Text(stringResource(R.string.queue_save_changes))
            }
            6 -> {
                val receiver = p1 as RowScope
                // Branches 6 and 14 show the same app string; branch 25 uses the platform's cancel
                // string instead.
                Text(stringResource(R.string.cancel))
            }
            7 -> {
                val receiver = p1 as RowScope
                Text(stringResource(R.string.queue_apply))
            }
            8 -> {
                val receiver = p1 as RowScope
                Text(stringResource(R.string.queue_save_as))
            }
            9 -> {
                val receiver = p1 as RowScope
                Text(stringResource(R.string.queue_clear_filters))
            }
            10 -> {
                val receiver = p1 as RowScope
                Text(stringResource(R.string.offline_show_more_matches))
            }
            11 -> {
                val receiver = p1 as LazyItemScope
                Text(
                    text = stringResource(R.string.queue_saved_title),
                    style = MaterialTheme.typography.headlineSmall,
                )
            }
            12 -> {
                val receiver = p1 as RowScope
                Text(stringResource(R.string.offline_smart_new))
            }
            13 -> {
                val receiver = p1 as RowScope
                Text(stringResource(R.string.save))
            }
            14 -> {
                val receiver = p1 as RowScope
                Text(stringResource(R.string.cancel))
            }
            15 -> {
                val receiver = p1 as LazyItemScope
                Text(
                    text = stringResource(R.string.queue_edit_filters),
                    style = MaterialTheme.typography.headlineSmall,
                )
                // The second text shows the offline-scope note in the primary colour, right after
                // the headline in the same item.
                Text(
                    text = stringResource(R.string.queue_filter_offline_scope),
                    color = MaterialTheme.colorScheme.primary,
                )
            }
            16 -> {
                val receiver = p1 as RowScope
                Icon(
                    painter = painterResource(R.drawable.shuffle),
                    contentDescription = null,
                )
                // The 8dp spacer puts a fixed gap between the shuffle icon and its label in the
                // row.
                Spacer(Modifier.width(8.dp))
                Text(stringResource(R.string.shuffle))
            }
            17 -> {
                val receiver = p1 as RowScope
                Text(stringResource(R.string.dismiss))
            }
            18 -> {
                val receiver = p1 as ColumnScope
                // The 48dp padding and the 24dp spacing, centred vertically, keep the spinner and
                // the loading text together in the middle of the column.
                Column(
                    modifier = Modifier.padding(48.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically)
                ) {
                    // With no progress value this indicator spins without end, drawing its track
                    // in surfaceContainerHighest behind the primary colour.
                    CircularWavyProgressIndicator(
                        modifier = Modifier.size(72.dp),
                        color = MaterialTheme.colorScheme.primary,
                        trackColor = MaterialTheme.colorScheme.surfaceContainerHighest
                    )
                    Text(
                        text = stringResource(R.string.news_loading),
                        style = MaterialTheme.typography.headlineSmall,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.onSurface
                    )
                }
            }
            19 -> {
                val receiver = p1 as RowScope
                Text(
                    text = stringResource(R.string.news_retry),
                    style = MaterialTheme.typography.labelLarge,
                    fontWeight = FontWeight.Bold,
                )
            }
            20 -> {
                val receiver = p1 as ColumnScope
                // A 250dp by 36dp placeholder bar sits above the row, with 12dp padding on each
                // side.
                TextPlaceholder(
                    modifier = Modifier.padding(12.dp).width(250.dp),
                    height = 36.dp
                )
                // remember keeps one lambda instance across recompositions, so LazyRow gets the
                // same content object each time. The cast is unchecked: at runtime only the
                // function type is tested, so a wrong receiver type would fail only when LazyRow
                // runs it.
                val rowContent = remember { PlayerLambda90(28) }
                @Suppress("UNCHECKED_CAST")
                LazyRow(
                    content = rowContent as LazyListScope.() -> Unit,
                )
            }
            21 -> {
                val receiver = p1 as LazyItemScope
                ShimmerHost(
                    modifier = with(receiver) { Modifier.animateItem() },
                    content = NewsScreenKt.`lambda$1203593471`,
                )
            }
            22 -> {
                val receiver = p1 as ColumnScope
                // Eight list-row placeholders stand in for content that is still loading.
                repeat(8) {
                    ListItemPlaceHolder()
                }
            }
            23 -> {
                val receiver = p1 as ColumnScope
                // Only three placeholder rows are drawn here, a shorter loading state than branch
                // 22.
                repeat(3) {
                    ListItemPlaceHolder()
                }
            }
            24 -> {
                val receiver = p1 as LazyItemScope
                ShimmerHost(
                    content = ArtistSongsScreenKt.`_lambda$_773025046`,
                )
            }
            25 -> {
                val receiver = p1 as RowScope
                Text(stringResource(android.R.string.cancel))
            }
            26 -> {
                val receiver = p1 as ColumnScope
                // heightIn(min = 0.dp) sets no real minimum, so the Box is as tall as its column.
                // Because shimmer comes before background in the chain, the background is part of
                // what the shimmer covers.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 0.dp)
                        .shimmer()
                        .background(MaterialTheme.colorScheme.surfaceContainerLow),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = ArtistHorizontalPadding, vertical = 24.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The bars take different shares of the column's inner width. For an inner
                        // width of 360dp they are 198dp, 259.2dp and 295.2dp wide, with heights of
                        // 36dp, 16dp and 14dp.
                        TextPlaceholder(
                            modifier = Modifier.fillMaxWidth(0.55f),
                            height = 36.dp,
                        )
                        Spacer(Modifier.height(12.dp))
                        TextPlaceholder(
                            modifier = Modifier.fillMaxWidth(0.72f),
                            height = 16.dp,
                        )
                        Spacer(Modifier.height(20.dp))
                        TextPlaceholder(
                            modifier = Modifier.fillMaxWidth(0.82f),
                            height = 14.dp,
                        )
                        Spacer(Modifier.height(12.dp))
                        // The button placeholder fills the full width and takes the height of a
                        // medium Material 3 button, so it matches the real button it stands in
                        // for.
                        ButtonPlaceholder(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(ButtonDefaults.MediumContainerHeight),
                        )
                    }
                }
                // These five rows are emitted after the Box in the same scope, so they follow the
                // header placeholder in the caller's layout.
                repeat(5) {
                    ListItemPlaceHolder()
                }
            }
            27 -> {
                val receiver = p1 as LazyItemScope
                ShimmerHost(
                    content = ArtistSongsScreenKt.`lambda$1634791930`,
                )
            }
            28 -> {
                val receiver = p1 as RowScope
                Text(stringResource(R.string.offline_download_top_songs))
            }
            else -> {
                // Ids 29 and up, and negative ids, all land here and show the discography label.
                val receiver = p1 as RowScope
                Text(stringResource(R.string.offline_artist_discography))
            }
        }
        // Every branch ends here, so the result is always Unit. Callers get only what was emitted
        // during composition.
        return Unit
    }

}
