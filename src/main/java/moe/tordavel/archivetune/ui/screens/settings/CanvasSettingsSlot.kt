/*
 * Turns a one-byte id into a single piece of settings UI, either a text label from a string
 * resource or an icon from a drawable, drawn at the point where an instance is invoked. The
 * mapping is a fixed table with no state, so each call depends only on id. It reads Android
 * resources through Compose, so it can only be called from inside a composition.
 */
package moe.tordavel.archivetune.ui.screens.settings

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import org.privotia.player.R

// Shared title and icon slots for the settings screens; id picks which one is drawn.
class CanvasSettingsSlot(val id: Byte) {
    /**
     * As an operator invoke, an instance is called like a composable function, e.g.
     * CanvasSettingsSlot(19)() draws the canvas source title.
     */
    @Composable
    operator fun invoke() {
        // Any id outside 0..28, including negative bytes, falls through to the storage icon,
        // the same one id 24 draws, so an unknown id still renders without an error.
        when (id) {
            // Ids 0 to 4 do not follow a fixed pattern: 0 and 2 are labels, while 1, 3 and 4 are
            // icons.
            0.toByte() -> Text(stringResource(R.string.archivetune_canvas))
            // Every icon in this table passes a null contentDescription, so accessibility services
            // treat it as decoration and rely on the neighbouring label.
            1.toByte() -> Icon(painterResource(R.drawable.backup), contentDescription = null)
            2.toByte() -> Text(stringResource(R.string.music_archive_import))
            3.toByte() -> Icon(painterResource(R.drawable.restore), contentDescription = null)
            4.toByte() -> Icon(painterResource(R.drawable.playlist_import), contentDescription = null)
            // From id 5 on, each odd id is a label and the even id after it is that label's icon,
            // so 5 pairs with 6 and 27 pairs with 28.
            5.toByte() -> Text(stringResource(R.string.action_backup))
            // This draws the same backup drawable as id 1.
            6.toByte() -> Icon(painterResource(R.drawable.backup), contentDescription = null)
            7.toByte() -> Text(stringResource(R.string.action_restore))
            // This draws the same restore drawable as id 3.
            8.toByte() -> Icon(painterResource(R.drawable.restore), contentDescription = null)
            9.toByte() -> Text(stringResource(R.string.import_online))
            // This draws the same playlist_import drawable as id 4.
            10.toByte() -> Icon(painterResource(R.drawable.playlist_import), contentDescription = null)
            11.toByte() -> Text(stringResource(R.string.import_csv))
            12.toByte() -> Icon(painterResource(R.drawable.playlist_add), contentDescription = null)
            13.toByte() -> Text(stringResource(R.string.export_playlist_csv))
            14.toByte() -> Icon(painterResource(R.drawable.download), contentDescription = null)
            15.toByte() -> Text(stringResource(R.string.restore_failed))
            // The failed-restore label at 15 pairs with a back arrow rather than a status icon.
            16.toByte() -> Icon(painterResource(R.drawable.arrow_back), contentDescription = null)
            17.toByte() -> Text(stringResource(R.string.canvas_enable))
            18.toByte() -> Icon(painterResource(R.drawable.motion_photos_on), contentDescription = null)
            19.toByte() -> Text(stringResource(R.string.canvas_source))
            20.toByte() -> Icon(painterResource(R.drawable.music_note), contentDescription = null)
            21.toByte() -> Text(stringResource(R.string.canvas_wifi_only))
            22.toByte() -> Icon(painterResource(R.drawable.wifi_proxy), contentDescription = null)
            23.toByte() -> Text(stringResource(R.string.max_cache_size))
            // This storage icon also serves as the fallback in the else branch.
            24.toByte() -> Icon(painterResource(R.drawable.storage), contentDescription = null)
            25.toByte() -> Text(stringResource(R.string.clear_canvas_cache))
            26.toByte() -> Icon(painterResource(R.drawable.delete), contentDescription = null)
            27.toByte() -> Text(stringResource(R.string.refresh))
            28.toByte() -> Icon(painterResource(R.drawable.sync), contentDescription = null)
            else -> Icon(painterResource(R.drawable.storage), contentDescription = null)
        }
    }
}
