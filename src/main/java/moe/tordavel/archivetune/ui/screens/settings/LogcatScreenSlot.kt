/*
 * Draws one small, fixed piece of the logcat, login and lyrics settings UI, picked by a byte id
 * given at construction. A caller builds a slot with an id and then calls it like a function from
 * inside a composition, which emits a single Text or Icon. Ids 0 through 28 each map to one
 * element, and any other id gets the line-spacing label.
 */
package moe.tordavel.archivetune.ui.screens.settings

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import org.privotia.player.R

/**
 * Renders one fixed piece of the logcat and lyrics settings UI, chosen by id, so each slot is
 * a single Text or Icon.
 */
class LogcatScreenSlot(
    private val id: Byte,
) {
    @Composable
    operator fun invoke() {
        // Byte is signed, so id ranges from -128 to 127, and toInt keeps that value; for example,
        // ids 29 or -1 match no branch and go to else.
        when (id.toInt()) {
            // Icons with a contentDescription are announced by accessibility services, while those
            // passing null are treated as decorative.
            0 -> Icon(
                painter = painterResource(R.drawable.arrow_downward),
                contentDescription = stringResource(R.string.jump_to_latest_log)
            )
            1 -> Text(text = stringResource(R.string.login))
            2 -> Text(text = stringResource(R.string.username))
            3 -> Text(text = stringResource(R.string.password))
            4 -> Text(text = stringResource(R.string.share))
            5 -> Icon(painter = painterResource(R.drawable.share), contentDescription = null)
            6 -> Text(text = stringResource(R.string.export))
            7 -> Icon(painter = painterResource(R.drawable.download), contentDescription = null)
            8 -> Text(text = stringResource(R.string.clear))
            9 -> Icon(painter = painterResource(R.drawable.clear_all), contentDescription = null)
            10 -> Text(text = stringResource(R.string.search))
            11 -> Icon(painter = painterResource(R.drawable.search), contentDescription = null)
            12 -> Icon(
                painter = painterResource(R.drawable.close),
                contentDescription = stringResource(R.string.clear)
            )
            // maxLines with Ellipsis keeps these titles on one line and ends them with an ellipsis
            // when space runs short.
            13 -> Text(
                text = stringResource(R.string.debug_logs),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            14 -> Text(
                text = stringResource(R.string.filter_all_logs),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            15 -> Icon(painter = painterResource(R.drawable.arrow_back), contentDescription = null)
            16 -> Icon(
                painter = painterResource(R.drawable.more_vert),
                contentDescription = stringResource(R.string.options_label)
            )
            17 -> Text(text = stringResource(R.string.lyrics_animation_style))
            // Same arrow_back drawable as id 15, used for the lyrics screen.
            18 -> Icon(painter = painterResource(R.drawable.arrow_back), contentDescription = null)
            // Ids 19, 21, 23 and 25 use literal strings, not resources, so they show the same text
            // in every locale.
            19 -> Text(text = "Line Bounce Effect")
            20 -> Icon(painter = painterResource(R.drawable.animation), contentDescription = null)
            21 -> Text(text = "Bounce Amplitude")
            22 -> Icon(painter = painterResource(R.drawable.animation), contentDescription = null)
            23 -> Text(text = "Glow Intensity")
            24 -> Icon(painter = painterResource(R.drawable.lyrics), contentDescription = null)
            25 -> Text(text = "Fill Transition Smoothness")
            26 -> Icon(painter = painterResource(R.drawable.lyrics), contentDescription = null)
            27 -> Icon(painter = painterResource(R.drawable.text_fields), contentDescription = null)
            28 -> Text(text = stringResource(R.string.paxsenix_api_key))
            else -> Text(text = stringResource(R.string.lyrics_line_spacing))
        }
    }
}
