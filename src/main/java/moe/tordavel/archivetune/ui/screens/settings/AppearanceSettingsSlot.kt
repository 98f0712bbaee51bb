/*
 * Turns a one-byte id into one piece of settings UI, either an Icon with no content description or
 * a Text with a localized string, picked by a single when over the id. Each instance holds its id
 * and a composable lambda built once when the instance is constructed. Because the class is itself
 * a (Composer, Int) function, an instance can be passed where a compiled composable lambda is
 * expected. Calling it hands the caller's Composer and change flags straight to the stored lambda,
 * so the chosen element is emitted into the caller's composition.
 */
package moe.tordavel.archivetune.ui.screens.settings

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import org.privotia.player.R

// Title and icon slots of the appearance settings
class AppearanceSettingsSlot(
    val id: Byte
) : Function2<Composer, Int, Unit> {
    // Icon or title content picked by id
    private val content: @Composable () -> Unit = {
        when (id.toInt()) {
            // Ids 0 and 1 give only icons, with no title in this table.
            0 -> Icon(
                painter = painterResource(R.drawable.format_paint),
                contentDescription = null
            )
            1 -> Icon(
                painter = painterResource(R.drawable.close),
                contentDescription = null
            )
            // From id 2 on, titles and icons mostly alternate, but not strictly: 2 and 3, 22 and
            // 23, and 25 and 26 are back-to-back titles.
            2 -> Text(text = stringResource(R.string.force_high_refresh_rate))
            3 -> Text(text = stringResource(R.string.appearance))
            4 -> Icon(
                painter = painterResource(R.drawable.speed),
                contentDescription = null
            )
            5 -> Text(text = stringResource(R.string.blur_intensity))
            // The blur_on drawable is repeated for ids 6, 8 and 10, so changing it here leaves the
            // other two unchanged.
            6 -> Icon(
                painter = painterResource(R.drawable.blur_on),
                contentDescription = null
            )
            7 -> Text(text = stringResource(R.string.album_backdrop))
            8 -> Icon(
                painter = painterResource(R.drawable.blur_on),
                contentDescription = null
            )
            9 -> Text(text = stringResource(R.string.backdrop_blur_amount))
            10 -> Icon(
                painter = painterResource(R.drawable.blur_on),
                contentDescription = null
            )
            11 -> Text(text = stringResource(R.string.font_preference))
            12 -> Icon(
                painter = painterResource(R.drawable.text_fields),
                contentDescription = null
            )
            13 -> Text(text = stringResource(R.string.custom_font))
            14 -> Icon(
                painter = painterResource(R.drawable.arrow_back),
                contentDescription = null
            )
            // Ids 12 and 15 both draw text_fields, with arrow_back at 14 between them.
            15 -> Icon(
                painter = painterResource(R.drawable.text_fields),
                contentDescription = null
            )
            16 -> Text(text = stringResource(R.string.player_design_style))
            17 -> Icon(
                painter = painterResource(R.drawable.palette),
                contentDescription = null
            )
            18 -> Text(text = stringResource(R.string.show_player_volume_bar))
            19 -> Icon(
                painter = painterResource(R.drawable.volume_up),
                contentDescription = null
            )
            20 -> Text(text = stringResource(R.string.player_background_style))
            21 -> Icon(
                painter = painterResource(R.drawable.gradient),
                contentDescription = null
            )
            22 -> Text(text = stringResource(R.string.app_icon))
            23 -> Text(text = stringResource(R.string.lyrics_background_style))
            24 -> Icon(
                painter = painterResource(R.drawable.lyrics),
                contentDescription = null
            )
            25 -> Text(text = stringResource(R.string.customized_background))
            26 -> Text(text = stringResource(R.string.enable_dynamic_theme))
            27 -> Icon(
                painter = painterResource(R.drawable.image),
                contentDescription = null
            )
            // Any id not listed, including every negative Byte and every value from 29 to 127,
            // falls to the else branch. It draws the same gradient icon as id 21, so an unknown id
            // shows an icon rather than failing.
            28 -> Text(text = stringResource(R.string.mini_player_background_style))
            else -> Icon(
                painter = painterResource(R.drawable.gradient),
                contentDescription = null
            )
        }
    }

    /**
     * composer and changed go through unchanged. The content lambda gets the caller's Composer and
     * change flags, so its Icon or Text is placed in the caller's composition.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // A composable lambda is compiled to a (Composer, Int) function
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
        // Nothing is returned to the caller. The only effect is what the content lambda emitted
        // through the Composer.
        return
    }
}
