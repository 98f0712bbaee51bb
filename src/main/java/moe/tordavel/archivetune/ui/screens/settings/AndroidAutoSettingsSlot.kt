/*
 * Turns a single Byte id into exactly one Compose element: either a Text showing a string resource
 * or an Icon drawn from a drawable resource. The id is fixed at construction, and calling the
 * instance as a function emits the element for that id. Ids 0 to 28 each map to their own branch.
 * Labels and icons mostly alternate, but the pattern is not strict. Any other id shows the album
 * icon.
 */
package moe.tordavel.archivetune.ui.screens.settings

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import org.privotia.player.R

// Shared holder for the static title and icon slots of the Android Auto and AOD settings screens, picked by id.
class AndroidAutoSettingsSlot(
    private val id: Byte,
) {
    @Composable
    public operator fun invoke() {
        // The Byte is widened to Int so it can match the Int literals below; a negative byte such
        // as -1 stays -1. Any value outside 0..28, whether negative or 29 and up, falls through to
        // the album icon in the else branch.
        when (id.toInt()) {
            // Id 0 shows the same android_auto string as id 14, so either id gives an identical
            // title.
            0 -> {
              Text(
                  text = stringResource(R.string.android_auto),
                  modifier = Modifier,
                )
            }
            // Id 1 is the only icon here that has a contentDescription, taken from
            // back_button_desc, so accessibility services announce it as a control. Every other
            // Icon passes null and is treated as decorative.
            1 -> {
              Icon(
                  painter = painterResource(R.drawable.arrow_back),
                  contentDescription = stringResource(R.string.back_button_desc),
                )
            }
            2 -> {
              Text(
                  text = stringResource(R.string.android_auto_online_recommendations),
                  modifier = Modifier,
                )
            }
            // The icon ids are numbered right after their labels, for example 2 then 3 for
            // recommendations and 4 then 5 for voice search. A caller pairing a label with its
            // icon therefore uses ids n and n+1.
            3 -> {
              Icon(
                  painter = painterResource(R.drawable.discover_tune),
                  contentDescription = null,
                )
            }
            4 -> {
              Text(
                  text = stringResource(R.string.android_auto_online_voice_search),
                  modifier = Modifier,
                )
            }
            5 -> {
              Icon(
                  painter = painterResource(R.drawable.mic),
                  contentDescription = null,
                )
            }
            6 -> {
              Text(
                  text = stringResource(R.string.android_auto_local_songs),
                  modifier = Modifier,
                )
            }
            7 -> {
              Icon(
                  painter = painterResource(R.drawable.library_music),
                  contentDescription = null,
                )
            }
            8 -> {
              Text(
                  text = stringResource(R.string.android_auto_metered_playback),
                  modifier = Modifier,
                )
            }
            9 -> {
              Icon(
                  painter = painterResource(R.drawable.android_cell),
                  contentDescription = null,
                )
            }
            10 -> {
              Text(
                  text = stringResource(R.string.android_auto_metered_artwork),
                  modifier = Modifier,
                )
            }
            11 -> {
              Icon(
                  painter = painterResource(R.drawable.image),
                  contentDescription = null,
                )
            }
            // Ids 12 and 13 are consecutive text labels with no icon between them, so the
            // label-then-icon pairing does not hold for them.
            12 -> {
              Text(
                  text = stringResource(R.string.android_auto_primary_action),
                  modifier = Modifier,
                )
            }
            13 -> {
              Text(
                  text = stringResource(R.string.android_auto_secondary_action),
                  modifier = Modifier,
                )
            }
            // Id 14 repeats the android_auto label from id 0, and id 15 gives it the car icon.
            14 -> {
              Text(
                  text = stringResource(R.string.android_auto),
                  modifier = Modifier,
                )
            }
            15 -> {
              Icon(
                  painter = painterResource(R.drawable.directions_car),
                  contentDescription = null,
                )
            }
            16 -> {
              Text(
                  text = stringResource(R.string.android_auto_app_permissions),
                  modifier = Modifier,
                )
            }
            17 -> {
              Icon(
                  painter = painterResource(R.drawable.security),
                  contentDescription = null,
                )
            }
            // Id 18 is the only label with bold weight. All other Text branches keep the default
            // weight.
            18 -> {
              Text(
                  text = stringResource(R.string.aod_customize_title),
                  modifier = Modifier,
                  fontWeight = FontWeight.Bold,
                )
            }
            19 -> {
              Text(
                  text = stringResource(R.string.aod_customize_show_lyric_ticker),
                  modifier = Modifier,
                )
            }
            // Id 20 is limited to one line, and longer text is cut with an ellipsis instead of
            // wrapping. This is the only branch that sets maxLines or overflow.
            20 -> {
              Text(
                  text = stringResource(R.string.aod_customize_subtitle),
                  modifier = Modifier,
                  overflow = TextOverflow.Ellipsis,
                  maxLines = 1,
                )
            }
            21 -> {
              Icon(
                  painter = painterResource(R.drawable.music_note),
                  contentDescription = null,
                )
            }
            22 -> {
              Text(
                  text = stringResource(R.string.aod_customize_clock_style),
                  modifier = Modifier,
                )
            }
            23 -> {
              Icon(
                  painter = painterResource(R.drawable.timer),
                  contentDescription = null,
                )
            }
            24 -> {
              Text(
                  text = stringResource(R.string.aod_customize_background_style),
                  modifier = Modifier,
                )
            }
            25 -> {
              Icon(
                  painter = painterResource(R.drawable.gradient),
                  contentDescription = null,
                )
            }
            26 -> {
              Text(
                  text = stringResource(R.string.aod_customize_accent_style),
                  modifier = Modifier,
                )
            }
            27 -> {
              Icon(
                  painter = painterResource(R.drawable.palette),
                  contentDescription = null,
                )
            }
            // Id 28 is the highest mapped id and has no paired icon. Passing 29 instead would show
            // the album fallback, not a content-position icon.
            28 -> {
              Text(
                  text = stringResource(R.string.aod_customize_content_position),
                  modifier = Modifier,
                )
            }
            else -> Icon(
                painter = painterResource(R.drawable.album),
                contentDescription = null,
            )
        }
    }
}
