/*
 * Renders one piece of the player settings screen, either a text label from a string resource or
 * an icon from a drawable, picked by a numeric id fixed at construction. Callers create an
 * instance and place its Content() inside their own layout, and the instance holds no state beyond
 * that id.
 */
package moe.tordavel.archivetune.ui.screens.settings

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import org.privotia.player.R

/** Shared label or icon content for the player settings screen, chosen by [id]. */
internal class PlayerSettingsSlot(
    private val id: Byte
) {
    /**
     * Emits at most one composable, with no style or tint passed, so Text and Icon take their look
     * from the surrounding composition.
     */
    @Composable
    fun Content() {
        // The Byte widens to Int for matching. Ids 0 through 28 have their own branch, and every
        // other value, including negative bytes and 29 through 127, falls to else, so id 40 shows
        // the auto download on like label.
        when (id.toInt()) {
            0 -> Text(text = stringResource(R.string.player_and_audio))
            1 -> Text(text = stringResource(R.string.import_theme))
            // A null content description marks the icon as decorative for accessibility services.
            2 -> Icon(painter = painterResource(R.drawable.restore), contentDescription = null)
            3 -> Text(text = stringResource(R.string.export_theme))
            4 -> Icon(painter = painterResource(R.drawable.share), contentDescription = null)
            5 -> Text(text = stringResource(R.string.theme_name_optional))
            // Id 6 draws nothing, leaving an empty slot.
            6 -> Unit
            7 -> Text(text = stringResource(R.string.playback_excluded_album))
            8 -> Text(text = stringResource(R.string.playback_excluded_song))
            9 -> Icon(painter = painterResource(R.drawable.volume_off), contentDescription = null)
            10 -> Icon(painter = painterResource(R.drawable.arrow_back), contentDescription = null)
            11 -> Text(text = stringResource(R.string.device_mute_recovery_volume))
            12 -> Icon(painter = painterResource(R.drawable.volume_up), contentDescription = null)
            13 -> Text(text = stringResource(R.string.auto_start_on_bluetooth))
            14 -> Icon(painter = painterResource(R.drawable.bluetooth), contentDescription = null)
            15 -> Text(text = stringResource(R.string.persistent_queue))
            16 -> Icon(painter = painterResource(R.drawable.queue_music), contentDescription = null)
            17 -> Text(text = stringResource(R.string.permanent_shuffle))
            18 -> Icon(painter = painterResource(R.drawable.shuffle), contentDescription = null)
            // Ids 19 and 22 have labels with no icon id after them, unlike label and icon pairs
            // such as 17 and 18.
            19 -> Text(text = stringResource(R.string.skip_silence))
            20 -> Text(text = stringResource(R.string.offline_auto_download_on_play))
            21 -> Icon(painter = painterResource(R.drawable.download), contentDescription = null)
            22 -> Text(text = stringResource(R.string.audio_quality))
            23 -> Text(text = stringResource(R.string.offline_save_artwork))
            24 -> Icon(painter = painterResource(R.drawable.album), contentDescription = null)
            25 -> Text(text = stringResource(R.string.offline_save_metadata))
            26 -> Icon(painter = painterResource(R.drawable.info), contentDescription = null)
            27 -> Text(text = stringResource(R.string.offline_save_lyrics))
            28 -> Icon(painter = painterResource(R.drawable.music_note), contentDescription = null)
            else -> Text(text = stringResource(R.string.auto_download_on_like))
        }
    }
}
