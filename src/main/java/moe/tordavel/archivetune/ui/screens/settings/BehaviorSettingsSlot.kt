package moe.tordavel.archivetune.ui.screens.settings

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.privotia.player.R

/**
 * One class serves every slot: id picks which title or icon it draws, and stays fixed for the
 * instance.
 */
internal class BehaviorSettingsSlot(
    private val id: Byte,
) : Function2<Composer, Int, Unit> {
    /**
     * Kept as a composable lambda so invoke can pass the caller's composer and flags through
     * unchanged.
     */
    private val content: @Composable () -> Unit = {
        when (id.toInt()) {
            // stringResource reads the current configuration, so a locale change recomposes with
            // the new text.
            0 -> stringResource(R.string.audio_offload).let { string ->
                Text(text = string)
            }

            // A null contentDescription leaves every icon here with no accessibility label of its
            // own.
            1 -> painterResource(R.drawable.error).let { painter ->
                Icon(
                    painter = painter,
                    contentDescription = null
                )
            }

            2 -> stringResource(R.string.retry).let { string ->
                Text(text = string)
            }

            3 -> stringResource(R.string.audio_crossfade_title).let { string ->
                Text(text = string)
            }

            4 -> painterResource(R.drawable.animation).let { painter ->
                Icon(
                    painter = painter,
                    contentDescription = null
                )
            }

            5 -> stringResource(R.string.crossfade_gapless_title).let { string ->
                Text(text = string)
            }

            6 -> painterResource(R.drawable.fast_forward).let { painter ->
                Icon(
                    painter = painter,
                    contentDescription = null
                )
            }

            7 -> painterResource(R.drawable.speed).let { painter ->
                Icon(
                    painter = painter,
                    contentDescription = null
                )
            }

            8 -> stringResource(R.string.seek_seconds_addup).let { string ->
                Text(text = string)
            }

            9 -> painterResource(R.drawable.arrow_forward).let { painter ->
                Icon(
                    painter = painter,
                    contentDescription = null
                )
            }

            10 -> stringResource(R.string.pause_on_device_mute).let { string ->
                Text(text = string)
            }

            11 -> painterResource(R.drawable.screenshot).let { painter ->
                Icon(
                    painter = painter,
                    contentDescription = null
                )
            }

            12 -> stringResource(R.string.reset_listening_stats).let { string ->
                Text(text = string)
            }

            13 -> painterResource(R.drawable.delete_history).let { painter ->
                Icon(
                    painter = painter,
                    contentDescription = null
                )
            }

            14 -> stringResource(R.string.reset_listening_stats).let { string ->
                Text(text = string)
            }

            15 -> stringResource(R.string.clear_listen_history).let { string ->
                Text(text = string)
            }

            16 -> stringResource(R.string.settings_behavior_title).let { string ->
                Text(text = string)
            }

            17 -> painterResource(R.drawable.arrow_back).let { painter ->
                Icon(
                    painter = painter,
                    contentDescription = null
                )
            }

            18 -> stringResource(R.string.pause_listen_history).let { string ->
                Text(text = string)
            }

            19 -> painterResource(R.drawable.history).let { painter ->
                Icon(
                    painter = painter,
                    contentDescription = null
                )
            }

            20 -> painterResource(R.drawable.delete_history).let { painter ->
                Icon(
                    painter = painter,
                    contentDescription = null
                )
            }

            21 -> stringResource(R.string.pause_search_history).let { string ->
                Text(text = string)
            }

            22 -> painterResource(R.drawable.search_off).let { painter ->
                Icon(
                    painter = painter,
                    contentDescription = null
                )
            }

            23 -> stringResource(R.string.clear_search_history).let { string ->
                Text(text = string)
            }

            24 -> painterResource(R.drawable.clear_all).let { painter ->
                Icon(
                    painter = painter,
                    contentDescription = null
                )
            }

            25 -> stringResource(R.string.haptics).let { string ->
                Text(text = string)
            }

            26 -> painterResource(R.drawable.vibration).let { painter ->
                Icon(
                    painter = painter,
                    contentDescription = null
                )
            }

            27 -> stringResource(R.string.disable_screenshot).let { string ->
                Text(text = string)
            }

            // This is the only icon with its own size and tint; every other icon uses the Icon
            // defaults.
            28 -> painterResource(R.drawable.close).let { painter ->
                val current: androidx.compose.material3.ColorScheme = MaterialTheme.colorScheme
                // At 18dp this icon is smaller than the Material3 default of 24dp, and alpha 0.7
                // mutes onPrimaryContainer to 70% opacity.
                Icon(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = current.onPrimaryContainer.copy(alpha = 0.7f)
                )
            }

            else -> stringResource(R.string.settings).let { string ->
                Text(
                    text = string,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

    /**
     * changed carries Compose's change flags and is passed on as is; altering it would break
     * skipping.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // A composable lambda is compiled to a (Composer, Int) function, so it runs with the caller's composer
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
