/*
 * Builds the labels and icons of a settings screen as small composable slots. Each slot is an
 * object that Compose can call directly as a (Composer, Int) function. The id given at
 * construction is matched in a when inside a stored composable lambda, and invoke hands the
 * caller's composer and change flags to that lambda. Ids 0 through 28 each draw one string
 * resource or one drawable, and any other id draws a bold settings title.
 */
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
     * The lambda is created once per instance and captures id, so every call takes the same
     * branch. Each call still resolves its string or drawable inside the current composition, so a
     * theme or locale change is picked up when the slot recomposes.
     */
    private val content: @Composable () -> Unit = {
        when (id.toInt()) {
            0 -> Text(text = stringResource(R.string.audio_offload))

            // Each plain icon branch passes contentDescription = null, which marks the icon as
            // decorative for accessibility services.
            1 -> Icon(
                painter = painterResource(R.drawable.error),
                contentDescription = null
            )

            2 -> Text(text = stringResource(R.string.retry))

            3 -> Text(text = stringResource(R.string.audio_crossfade_title))

            4 -> Icon(
                painter = painterResource(R.drawable.animation),
                contentDescription = null
            )

            5 -> Text(text = stringResource(R.string.crossfade_gapless_title))

            6 -> Icon(
                painter = painterResource(R.drawable.fast_forward),
                contentDescription = null
            )

            7 -> Icon(
                painter = painterResource(R.drawable.speed),
                contentDescription = null
            )

            8 -> Text(text = stringResource(R.string.seek_seconds_addup))

            9 -> Icon(
                painter = painterResource(R.drawable.arrow_forward),
                contentDescription = null
            )

            10 -> Text(text = stringResource(R.string.pause_on_device_mute))

            11 -> Icon(
                painter = painterResource(R.drawable.screenshot),
                contentDescription = null
            )

            12 -> Text(text = stringResource(R.string.reset_listening_stats))

            13 -> Icon(
                painter = painterResource(R.drawable.delete_history),
                contentDescription = null
            )

            // Ids 12 and 14 resolve the same string resource, so both slots show identical text.
            14 -> Text(text = stringResource(R.string.reset_listening_stats))

            15 -> Text(text = stringResource(R.string.clear_listen_history))

            16 -> Text(text = stringResource(R.string.settings_behavior_title))

            17 -> Icon(
                painter = painterResource(R.drawable.arrow_back),
                contentDescription = null
            )

            18 -> Text(text = stringResource(R.string.pause_listen_history))

            19 -> Icon(
                painter = painterResource(R.drawable.history),
                contentDescription = null
            )

            // Ids 13 and 20 load the same drawable, so both slots draw the same icon.
            20 -> Icon(
                painter = painterResource(R.drawable.delete_history),
                contentDescription = null
            )

            21 -> Text(text = stringResource(R.string.pause_search_history))

            22 -> Icon(
                painter = painterResource(R.drawable.search_off),
                contentDescription = null
            )

            23 -> Text(text = stringResource(R.string.clear_search_history))

            24 -> Icon(
                painter = painterResource(R.drawable.clear_all),
                contentDescription = null
            )

            25 -> Text(text = stringResource(R.string.haptics))

            26 -> Icon(
                painter = painterResource(R.drawable.vibration),
                contentDescription = null
            )

            // Branch 27 is the last text branch. Ids from 29 up to the Byte maximum of 127 skip it
            // and reach the fallback.
            27 -> Text(text = stringResource(R.string.disable_screenshot))

            // This is the only icon with its own size and tint; every other icon uses the Icon
            // defaults.
            // At 18dp this icon is smaller than the Material3 default of 24dp, and alpha 0.7
            // mutes onPrimaryContainer to 70% opacity.
            28 -> Icon(
                painter = painterResource(R.drawable.close),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.7f)
            )

            else -> Text(
                text = stringResource(R.string.settings),
                fontWeight = FontWeight.Bold
            )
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
