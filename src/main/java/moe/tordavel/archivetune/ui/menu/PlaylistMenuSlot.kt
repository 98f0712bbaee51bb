/*
 * Draws one piece of the playlist menu, which is a label, an icon or a progress indicator, chosen
 * by a single byte code. A caller builds a PlaylistMenuSlot with a code and then calls the
 * instance like a function inside a composable, which works because invoke is an operator. No
 * state is kept besides the code, so each call reads strings, drawables and theme colours afresh
 * from the current composition. Several codes draw identical output: for example, 5, 7, 12 and 14
 * all give the error-tinted delete icon.
 */
package moe.tordavel.archivetune.ui.menu

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularWavyProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.privotia.player.R

/**
 * Shared content slots (labels, icons and progress indicator) of the playlist menu.
 * [id] selects which slot is drawn.
 */
class PlaylistMenuSlot(
    @JvmField val id: Byte
) {
    /**
     * The opt-in is needed for CircularWavyProgressIndicator at 21, which belongs to the
     * experimental Material 3 expressive API; without it the compiler refuses that call.
     */
    @OptIn(ExperimentalMaterial3ExpressiveApi::class)
    @Composable
    operator fun invoke() {
        // Only id picks the slot. Any id outside 0..28, including negative Byte values, falls
        // to else and draws the queue_music icon, the same as 16.
        when (id.toInt()) {
            0 -> Text(stringResource(R.string.edit))
            // Every Icon here passes null as its content description, so accessibility services
            // get no label from the icon itself.
            1 -> Icon(painterResource(R.drawable.edit), null)
            2 -> Text(stringResource(R.string.change_playlist_cover))
            3 -> Icon(painterResource(R.drawable.image), null)
            4 -> Text(stringResource(R.string.remove_playlist_cover))
            // Destructive entries take colorScheme.error as icon tint or text colour, read from
            // MaterialTheme, so they follow whatever theme is active.
            5 -> Icon(
                painterResource(R.drawable.delete),
                null,
                tint = MaterialTheme.colorScheme.error
            )
            6 -> Text(
                stringResource(R.string.remove_from_cache),
                color = MaterialTheme.colorScheme.error
            )
            7 -> Icon(
                painterResource(R.drawable.delete),
                null,
                tint = MaterialTheme.colorScheme.error
            )
            // The play, shuffle and playlist_add icons are enlarged to 28.dp and tinted
            // onSurfaceVariant; codes 24, 25 and 27 repeat these exact drawings.
            8 -> Icon(
                painterResource(R.drawable.play),
                null,
                modifier = Modifier.size(28.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            9 -> Icon(
                painterResource(R.drawable.shuffle),
                null,
                modifier = Modifier.size(28.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            10 -> Icon(
                painterResource(R.drawable.playlist_add),
                null,
                modifier = Modifier.size(28.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            11 -> Text(
                stringResource(R.string.remove_from_history),
                color = MaterialTheme.colorScheme.error
            )
            12 -> Icon(
                painterResource(R.drawable.delete),
                null,
                tint = MaterialTheme.colorScheme.error
            )
            13 -> Text(
                stringResource(R.string.remove_from_queue),
                color = MaterialTheme.colorScheme.error
            )
            14 -> Icon(
                painterResource(R.drawable.delete),
                null,
                tint = MaterialTheme.colorScheme.error
            )
            15 -> Text(stringResource(R.string.add_to_queue))
            16 -> Icon(painterResource(R.drawable.queue_music), null)
            17 -> Text(
                stringResource(R.string.remove_download),
                color = MaterialTheme.colorScheme.error
            )
            // This draws the same error-coloured remove_download label as 17.
            18 -> Text(
                stringResource(R.string.remove_download),
                color = MaterialTheme.colorScheme.error
            )
            19 -> Icon(
                painterResource(R.drawable.offline),
                null,
                tint = MaterialTheme.colorScheme.error
            )
            20 -> Text(stringResource(R.string.downloading))
            // No progress value is passed, so the indicator runs indeterminately at 24.dp without
            // showing an amount.
            21 -> CircularWavyProgressIndicator(modifier = Modifier.size(24.dp))
            22 -> Text(stringResource(R.string.action_download))
            23 -> Icon(painterResource(R.drawable.download), null)
            24 -> Icon(
                painterResource(R.drawable.play),
                null,
                modifier = Modifier.size(28.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            25 -> Icon(
                painterResource(R.drawable.shuffle),
                null,
                modifier = Modifier.size(28.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // This draws the same error-tinted offline icon as 19.
            26 -> Icon(
                painterResource(R.drawable.offline),
                null,
                tint = MaterialTheme.colorScheme.error
            )
            27 -> Icon(
                painterResource(R.drawable.playlist_add),
                null,
                modifier = Modifier.size(28.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
            // This draws the same add_to_queue label as 15, in the default text colour.
            28 -> Text(stringResource(R.string.add_to_queue))
            else -> Icon(painterResource(R.drawable.queue_music), null)
        }
    }
}
