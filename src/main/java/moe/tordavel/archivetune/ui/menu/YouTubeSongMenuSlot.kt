/*
 * Draws one fixed piece of song-menu content (an icon, a tinted image, a text label or a spinner)
 * chosen by the byte id passed to the constructor. Callers invoke an instance like a composable
 * function, and its single when block picks the resource and styling for that id. The id is a
 * private val, so a given instance draws the same content on every recomposition. Any byte outside
 * 0 to 28 falls through to the album icon. None of the icons sets a content description, so the
 * icons themselves give screen readers no label.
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import org.privotia.player.R

// Shared composable content (icons, labels, progress) for the YouTube song menu, selected by id.
class YouTubeSongMenuSlot(
    private val id: Byte,
) {
    /**
     * Declaring invoke as an operator lets an instance be called as slot() inside other composable
     * content; the opt-in is needed because CircularWavyProgressIndicator belongs to the
     * experimental Material 3 expressive API.
     */
    @OptIn(ExperimentalMaterial3ExpressiveApi::class)
    @Composable
    operator fun invoke() {
        // The branches compare against Byte literals because id is a Byte, and Kotlin rejects
        // matching a Byte subject against plain Int constants.
        when (id) {
            // Id 0 draws the radio icon at 28dp with Icon's default tint, while ids 4, 16 and 26
            // draw the same icon tinted onSurfaceVariant.
            0.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.radio),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp)
                )
            }
            // Ids 1 and 23 render the same downloading label, ids 2 and 24 the same spinner, and
            // ids 3 and 7 the same download label.
            1.toByte() -> {
                Text(text = stringResource(R.string.downloading))
            }
            // No progress value is passed, so the indicator is indeterminate and keeps animating;
            // at 24dp it is smaller than the 28dp icons.
            2.toByte() -> {
                CircularWavyProgressIndicator(modifier = Modifier.size(24.dp))
            }
            3.toByte() -> {
                Text(text = stringResource(R.string.action_download))
            }
            // Ids 4, 5, 6, 13 and 14 share one style of 28dp icon tinted onSurfaceVariant and
            // differ only in the drawable.
            4.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.radio),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            5.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.shuffle),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            6.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.share),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            7.toByte() -> {
                Text(text = stringResource(R.string.action_download))
            }
            // Ids 8, 9 and 10 set neither size nor tint, so they take Icon's default size and the
            // ambient content colour.
            8.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.download),
                    contentDescription = null
                )
            }
            9.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.share),
                    contentDescription = null
                )
            }
            10.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.select_all),
                    contentDescription = null
                )
            }
            11.toByte() -> {
                Text(text = stringResource(R.string.already_in_playlist))
            }
            // Id 12 uses Image with a SrcIn color filter rather than Icon. SrcIn keeps the
            // drawable's alpha shape and replaces its colours with onBackground, so the close
            // glyph follows the background's foreground colour instead of onSurfaceVariant.
            12.toByte() -> {
                Image(
                    painter = painterResource(R.drawable.close),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    colorFilter = ColorFilter.tint(
                        MaterialTheme.colorScheme.onBackground,
                        BlendMode.SrcIn
                    )
                )
            }
            13.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.play),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            14.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.shuffle),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            // Ids 15 and 17 through 20 are plain default-styled icons that differ only in the
            // drawable.
            15.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.queue_music),
                    contentDescription = null
                )
            }
            16.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.radio),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            17.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.playlist_play),
                    contentDescription = null
                )
            }
            18.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.playlist_add),
                    contentDescription = null
                )
            }
            19.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.add),
                    contentDescription = null
                )
            }
            20.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.sync),
                    contentDescription = null
                )
            }
            // Ids 21 and 22 both use the theme's error colour, so the remove-download label and
            // its offline icon stand out from the other entries.
            21.toByte() -> {
                Text(
                    text = stringResource(R.string.remove_download),
                    color = MaterialTheme.colorScheme.error
                )
            }
            22.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.offline),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.error
                )
            }
            23.toByte() -> {
                Text(text = stringResource(R.string.downloading))
            }
            24.toByte() -> {
                CircularWavyProgressIndicator(modifier = Modifier.size(24.dp))
            }
            // Id 25 is the view-artist label and id 27 its artist icon, with id 26 repeating the
            // tinted radio icon between them.
            25.toByte() -> {
                Text(text = stringResource(R.string.view_artist))
            }
            26.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.radio),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            27.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.artist),
                    contentDescription = null
                )
            }
            // Id 28 is the view-album label. The album icon that usually goes with it is drawn by
            // the else branch rather than by an id of its own.
            28.toByte() -> {
                Text(text = stringResource(R.string.view_album))
            }
            else -> {
                // This branch handles 29 and every other Byte value, including negatives, so an
                // unknown id still renders the album icon instead of nothing.
                Icon(
                    painter = painterResource(R.drawable.album),
                    contentDescription = null
                )
            }
        }
    }
}
