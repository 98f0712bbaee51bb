/*
 * Shows one piece of settings-row content, either an icon or a title string, chosen by a byte id
 * during composition. The class holds only that id and has a composable invoke operator, so an
 * instance is called like a function inside another composable's content. Instances share no
 * state. The only ordering rule is that the call must happen during composition, because
 * painterResource and stringResource read resources from the current composition.
 */
package moe.tordavel.archivetune.ui.screens.settings

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import org.privotia.player.R

// Icon and title content for the player settings entries, picked by id.
private class PlaybackSettingsSlot(
    private val id: Byte,
) {
    /**
     * Because this is an invoke operator, an instance such as PlaybackSettingsSlot(3) is used by
     * writing slot() inside a composable block; calling it outside composition fails, since both
     * resource lookups are composable functions.
     */
    @Composable
    operator fun invoke() {
        // Each branch compares the id against a Byte literal, so only an exact value matches. Icon
        // ids and text ids are mixed together, so an id's number does not tell whether it draws an
        // icon or a string.
        when (id) {
            0.toByte() -> {
                // A null contentDescription marks the icon as decorative, so accessibility
                // services announce nothing for this slot.
                Icon(
                    painter = painterResource(R.drawable.fast_forward),
                    contentDescription = null,
                )
            }
            1.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.download),
                    contentDescription = null,
                )
            }
            2.toByte() -> {
                // Text branches take a plain string resource with default styling, so their look
                // comes from whatever the surrounding composable provides.
                Text(stringResource(R.string.auto_skip_next_on_error))
            }
            3.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.skip_next),
                    contentDescription = null,
                )
            }
            4.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.graphic_eq),
                    contentDescription = null,
                )
            }
            5.toByte() -> {
                Text(stringResource(R.string.stop_music_on_task_clear))
            }
            6.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.clear_all),
                    contentDescription = null,
                )
            }
            7.toByte() -> {
                Text(stringResource(R.string.wakelock))
            }
            8.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.bolt),
                    contentDescription = null,
                )
            }
            9.toByte() -> {
                Text(stringResource(R.string.artist_separators))
            }
            10.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.artist),
                    contentDescription = null,
                )
            }
            11.toByte() -> {
                Text(stringResource(R.string.audio_normalization))
            }
            12.toByte() -> {
                Text(stringResource(R.string.external_downloader))
            }
            13.toByte() -> {
                // Id 13 draws the same download icon as id 1, so these two ids cannot be told
                // apart by what they show.
                Icon(
                    painter = painterResource(R.drawable.download),
                    contentDescription = null,
                )
            }
            14.toByte() -> {
                Text(stringResource(R.string.external_downloader_package))
            }
            15.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.integration),
                    contentDescription = null,
                )
            }
            16.toByte() -> {
                Text(stringResource(R.string.history_duration))
            }
            17.toByte() -> {
                Text(stringResource(R.string.sponsor_block_api_url))
            }
            18.toByte() -> {
                Text(stringResource(R.string.sponsor_block_use))
            }
            19.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.block),
                    contentDescription = null,
                )
            }
            20.toByte() -> {
                Text(stringResource(R.string.sponsor_block_categories))
            }
            21.toByte() -> {
                // Id 21 reuses the fast_forward icon from id 0, and the output is the same for
                // both.
                Icon(
                    painter = painterResource(R.drawable.fast_forward),
                    contentDescription = null,
                )
            }
            22.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.volume_up),
                    contentDescription = null,
                )
            }
            23.toByte() -> {
                // Id 23 shows the same sponsor_block_api_url string as id 17, so the two produce
                // identical text.
                Text(stringResource(R.string.sponsor_block_api_url))
            }
            24.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.link),
                    contentDescription = null,
                )
            }
            25.toByte() -> {
                Text(stringResource(R.string.retry))
            }
            26.toByte() -> {
                Text(stringResource(R.string.low_data_mode_title))
            }
            27.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.android_cell),
                    contentDescription = null,
                )
            }
            28.toByte() -> {
                Icon(
                    painter = painterResource(R.drawable.history),
                    contentDescription = null,
                )
            }
            else -> {
                // Any id not listed here falls through to this text, whether it is 29 through 127
                // or a negative byte. For example, PlaybackSettingsSlot(29) and
                // PlaybackSettingsSlot(-1) both show preload_next_song_title, so an unknown id
                // never throws.
                Text(stringResource(R.string.preload_next_song_title))
            }
        }
    }
}
