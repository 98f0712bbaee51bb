/*
 * Maps a one-byte code to a single Compose element: either a Text filled from a string resource or
 * an Icon drawn from a drawable resource. A settings screen can then hand over a small number
 * instead of a composable lambda. The caller builds an instance with the code and later invokes it
 * inside a composable scope. Nothing is cached or shared between instances.
 */
package moe.tordavel.archivetune.ui.screens.settings

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import org.privotia.player.R

/**
 * Shared title texts and icons for settings rows; [id] selects which one is emitted.
 */
class BackupAndRestoreSlot(
    val id: Byte
) {
    /**
     * Because this is an operator invoke, an instance is called like a function, e.g.
     * BackupAndRestoreSlot(5)(), and that call must come from another composable, since
     * stringResource and painterResource read the current composition.
     */
    @Composable
    operator fun invoke() {
        // The subject is a Byte, so each branch converts its literal with toByte() to match it;
        // codes 0 through 28 have their own branch.
        when (id) {
            0.toByte() -> Text(text = stringResource(R.string.backup_restore))
            // Icons pass a null contentDescription, so accessibility services treat them as
            // decorative.
            1.toByte() -> Icon(painter = painterResource(R.drawable.style), contentDescription = null)
            2.toByte() -> Text(text = stringResource(R.string.manage_playlist_tags))
            3.toByte() -> Icon(painter = painterResource(R.drawable.style), contentDescription = null)
            4.toByte() -> Text(text = stringResource(R.string.disable_blur))
            5.toByte() -> Text(text = stringResource(R.string.show_home_category_chips))
            6.toByte() -> Icon(painter = painterResource(R.drawable.home_outlined), contentDescription = null)
            7.toByte() -> Text(text = stringResource(R.string.show_tags_in_library))
            8.toByte() -> Icon(painter = painterResource(R.drawable.filter_alt), contentDescription = null)
            9.toByte() -> Text(text = stringResource(R.string.swipe_song_to_add))
            10.toByte() -> Icon(painter = painterResource(R.drawable.swipe), contentDescription = null)
            11.toByte() -> Text(text = stringResource(R.string.random_theme_on_startup))
            12.toByte() -> Icon(painter = painterResource(R.drawable.shuffle), contentDescription = null)
            13.toByte() -> Text(text = stringResource(R.string.color_palette))
            14.toByte() -> Icon(painter = painterResource(R.drawable.blur_off), contentDescription = null)
            15.toByte() -> Text(text = stringResource(R.string.disable_animations))
            16.toByte() -> Icon(painter = painterResource(R.drawable.animation), contentDescription = null)
            17.toByte() -> Icon(painter = painterResource(R.drawable.arrow_back), contentDescription = null)
            18.toByte() -> Text(text = stringResource(R.string.export_playlist_picker_title))
            19.toByte() -> Text(text = stringResource(R.string.scheduled_backup_enabled))
            20.toByte() -> Icon(painter = painterResource(R.drawable.repeat_on), contentDescription = null)
            21.toByte() -> Text(text = stringResource(R.string.scheduled_backup_frequency))
            22.toByte() -> Icon(painter = painterResource(R.drawable.calendar_today), contentDescription = null)
            23.toByte() -> Text(text = stringResource(R.string.scheduled_backup_directory))
            24.toByte() -> Icon(painter = painterResource(R.drawable.snippet_folder), contentDescription = null)
            25.toByte() -> Text(text = stringResource(R.string.import_priority_setting_title))
            26.toByte() -> Text(text = stringResource(R.string.scheduled_backup_overwrite))
            27.toByte() -> Icon(painter = painterResource(R.drawable.backup), contentDescription = null)
            // 28 is the highest mapped code, so 29 through 127 and every negative byte fall
            // through to the else branch below and show the custom title text.
            28.toByte() -> Text(text = stringResource(R.string.music_archive_export))
            else -> Text(text = stringResource(R.string.scheduled_backup_custom_title))
        }
    }
}
