/*
 * Draws one fixed menu element, an icon, a label or a progress spinner, chosen by a byte id. Each
 * instance holds only its id, and calling it from a composable function converts the id to an Int
 * and matches it against 0 to 28. Several ids share content. Any id outside 0 to 28, including
 * negatives, draws a close image instead.
 */
package moe.tordavel.archivetune.ui.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularWavyProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.privotia.player.R

/**
 * Static icon, label and progress slots of the song menu; [id] selects which one is drawn.
 */
class SongMenuSlot(private val id: Byte) {

    /**
     * The opt-in covers the wavy progress indicator drawn for ids 2 and 18.
     */
    @OptIn(ExperimentalMaterial3ExpressiveApi::class)
    @Composable
    operator fun invoke() {
        // Byte is signed, so ids range from -128 to 127. For example, 29 or -1 reaches the else
        // branch and draws the close image.
        when (id.toInt()) {
            // Icons pass a null content description, so each one is drawn without a spoken label
            // of its own.
            0 -> Icon(painterResource(R.drawable.edit), null)
            1 -> Text(stringResource(R.string.downloading))
            // The spinner keeps a fixed 24 dp size, so it lines up with default-size icons in the
            // same slot.
            2 -> CircularWavyProgressIndicator(Modifier.size(24.dp))
            3 -> Text(stringResource(R.string.action_download))
            4 -> Icon(painterResource(R.drawable.download), null)
            // Labels 5, 10, 12 and 14 use the error color. Icons 11, 13 and 15 use the same color
            // as a tint.
            5 -> Text(stringResource(R.string.delete), color = MaterialTheme.colorScheme.error)
            6 -> Text(stringResource(R.string.change_song_source))
            7 -> Text(stringResource(R.string.edit_song))
            8 -> Text(stringResource(R.string.change_song_source_desc))
            9 -> Icon(painterResource(R.drawable.sync), null)
            10 -> Text(stringResource(R.string.remove_from_playlist), color = MaterialTheme.colorScheme.error)
            // Ids 11 and 13 draw the same tinted delete icon but are matched separately.
            11 -> Icon(painterResource(R.drawable.delete), null, tint = MaterialTheme.colorScheme.error)
            12 -> Text(stringResource(R.string.remove_from_cache), color = MaterialTheme.colorScheme.error)
            13 -> Icon(painterResource(R.drawable.delete), null, tint = MaterialTheme.colorScheme.error)
            14 -> Text(stringResource(R.string.remove_download), color = MaterialTheme.colorScheme.error)
            15 -> Icon(painterResource(R.drawable.offline), null, tint = MaterialTheme.colorScheme.error)
            // Ids 16 and 26 are the only icons drawn at 28 dp and tinted onSurfaceVariant.
            16 -> Icon(
                painterResource(R.drawable.playlist_add),
                null,
                Modifier.size(28.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // Ids 17, 18, 20, 21, 23 draw the same content as 1 to 4. Each id is matched on its own,
            // so restyling one leaves its twin unchanged.
            17 -> Text(stringResource(R.string.downloading))
            18 -> CircularWavyProgressIndicator(Modifier.size(24.dp))
            19 -> Text(stringResource(R.string.already_in_playlist))
            20 -> Text(stringResource(R.string.action_download))
            21 -> Icon(painterResource(R.drawable.download), null)
            22 -> Text(stringResource(R.string.open_with_downloader))
            23 -> Icon(painterResource(R.drawable.download), null)
            24 -> Text(stringResource(R.string.view_artist))
            25 -> Icon(painterResource(R.drawable.artist), null)
            26 -> Icon(
                painterResource(R.drawable.share),
                null,
                Modifier.size(28.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            27 -> Text(stringResource(R.string.view_album))
            // Id 28 is the highest matched value. The fallback below tints the close drawable with
            // onBackground through SrcIn blending, which fills the drawable's shape with that
            // color.
            28 -> Icon(painterResource(R.drawable.album), null)
            else -> Image(
                painterResource(R.drawable.close),
                null,
                Modifier.size(28.dp),
                colorFilter = BlendModeColorFilter(MaterialTheme.colorScheme.onBackground, BlendMode.SrcIn)
            )
        }
    }
}
