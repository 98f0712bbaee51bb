package moe.tordavel.archivetune.ui.screens.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * Shared title texts and icons for settings rows; [id] selects which one is emitted.
 */
class BackupAndRestoreSlot(
    val id: Byte
) {
    /**
     * Must be called from composition, since stringResource and painterResource read the current
     * configuration there. Each call emits exactly one node: a Text for a title or an Icon, never
     * both. Every Icon passes a null contentDescription, so accessibility services skip it and the
     * row's Text has to carry the meaning.
     */
    @Composable
    operator fun invoke() {
        // Ids 0 to 28 each map to one fixed resource. Ids 1 and 3 both draw the same style icon.
        // Any other value, including negative bytes such as -1 or 29 and up, is not an error: it
        // falls to else and shows the custom scheduled backup title. An id that is out of range or
        // mistyped therefore shows that title without failing. Callers depend on these exact
        // numbers, so renumbering or reordering a branch changes what existing rows display. Give
        // a new entry an id above 28.
        when (id) {
            (0).toByte() -> androidx.compose.material3.Text(text = stringResource(org.privotia.player.R.string.backup_restore))
            (1).toByte() -> androidx.compose.material3.Icon(painter = painterResource(org.privotia.player.R.drawable.style), contentDescription = null)
            (2).toByte() -> androidx.compose.material3.Text(text = stringResource(org.privotia.player.R.string.manage_playlist_tags))
            (3).toByte() -> androidx.compose.material3.Icon(painter = painterResource(org.privotia.player.R.drawable.style), contentDescription = null)
            (4).toByte() -> androidx.compose.material3.Text(text = stringResource(org.privotia.player.R.string.disable_blur))
            (5).toByte() -> androidx.compose.material3.Text(text = stringResource(org.privotia.player.R.string.show_home_category_chips))
            (6).toByte() -> androidx.compose.material3.Icon(painter = painterResource(org.privotia.player.R.drawable.home_outlined), contentDescription = null)
            (7).toByte() -> androidx.compose.material3.Text(text = stringResource(org.privotia.player.R.string.show_tags_in_library))
            (8).toByte() -> androidx.compose.material3.Icon(painter = painterResource(org.privotia.player.R.drawable.filter_alt), contentDescription = null)
            (9).toByte() -> androidx.compose.material3.Text(text = stringResource(org.privotia.player.R.string.swipe_song_to_add))
            (10).toByte() -> androidx.compose.material3.Icon(painter = painterResource(org.privotia.player.R.drawable.swipe), contentDescription = null)
            (11).toByte() -> androidx.compose.material3.Text(text = stringResource(org.privotia.player.R.string.random_theme_on_startup))
            (12).toByte() -> androidx.compose.material3.Icon(painter = painterResource(org.privotia.player.R.drawable.shuffle), contentDescription = null)
            (13).toByte() -> androidx.compose.material3.Text(text = stringResource(org.privotia.player.R.string.color_palette))
            (14).toByte() -> androidx.compose.material3.Icon(painter = painterResource(org.privotia.player.R.drawable.blur_off), contentDescription = null)
            (15).toByte() -> androidx.compose.material3.Text(text = stringResource(org.privotia.player.R.string.disable_animations))
            (16).toByte() -> androidx.compose.material3.Icon(painter = painterResource(org.privotia.player.R.drawable.animation), contentDescription = null)
            (17).toByte() -> androidx.compose.material3.Icon(painter = painterResource(org.privotia.player.R.drawable.arrow_back), contentDescription = null)
            (18).toByte() -> androidx.compose.material3.Text(text = stringResource(org.privotia.player.R.string.export_playlist_picker_title))
            (19).toByte() -> androidx.compose.material3.Text(text = stringResource(org.privotia.player.R.string.scheduled_backup_enabled))
            (20).toByte() -> androidx.compose.material3.Icon(painter = painterResource(org.privotia.player.R.drawable.repeat_on), contentDescription = null)
            (21).toByte() -> androidx.compose.material3.Text(text = stringResource(org.privotia.player.R.string.scheduled_backup_frequency))
            (22).toByte() -> androidx.compose.material3.Icon(painter = painterResource(org.privotia.player.R.drawable.calendar_today), contentDescription = null)
            (23).toByte() -> androidx.compose.material3.Text(text = stringResource(org.privotia.player.R.string.scheduled_backup_directory))
            (24).toByte() -> androidx.compose.material3.Icon(painter = painterResource(org.privotia.player.R.drawable.snippet_folder), contentDescription = null)
            (25).toByte() -> androidx.compose.material3.Text(text = stringResource(org.privotia.player.R.string.import_priority_setting_title))
            (26).toByte() -> androidx.compose.material3.Text(text = stringResource(org.privotia.player.R.string.scheduled_backup_overwrite))
            (27).toByte() -> androidx.compose.material3.Icon(painter = painterResource(org.privotia.player.R.drawable.backup), contentDescription = null)
            (28).toByte() -> androidx.compose.material3.Text(text = stringResource(org.privotia.player.R.string.music_archive_export))
            else -> androidx.compose.material3.Text(text = stringResource(org.privotia.player.R.string.scheduled_backup_custom_title))
        }
    }
}
