/*
 * Chooses one small piece of composable UI by a fixed byte id and draws it into whatever
 * composition calls it. The class is a two-argument function: the caller passes its Composer and
 * its changed-flags Int as untyped values, invoke builds the content for id, then runs that
 * content with those same two arguments. id is the only state and never changes, so one
 * instance always draws the same content. Ids 0 to 28 each have their own case, and any other
 * value, negative bytes included, falls through to the buttons icon.
 */
package moe.tordavel.archivetune.ui.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearWavyProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.privotia.player.R

// Shared composable content of the debug settings screen, selected by id.
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
class DebugSettingsSlot(
    val id: Byte
) : Function2<Any?, Any?, Any?> {

    /**
     * The suppressions cover the casts at the end, which need the arguments to really be a
     * Composer and an Int; any other value makes those casts throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // id is widened to Int before matching, so a byte such as -1 keeps its sign, matches
        // no case and lands in else. The lambda is only built here; nothing is drawn until the
        // invoke call below.
        val content: @Composable () -> Unit = when (id.toInt()) {
            0 -> {
                {
                    // Column holds a single title Text styled titleLarge, unlike the unstyled
                    // experiment_settings text drawn by case 25.
                    Column {
                        Text(
                            stringResource(R.string.experiment_settings),
                            style = MaterialTheme.typography.titleLarge
                        )
                    }
                }
            }
            1 -> {
                {
                    // Most icons pass null as the content description, so accessibility services
                    // treat them as decorative; only case 7 gives its back arrow a spoken label.
                    Icon(painterResource(R.drawable.home_outlined), null)
                }
            }
            2 -> {
                {
                    Text(stringResource(R.string.content))
                }
            }
            3 -> {
                {
                    Icon(painterResource(R.drawable.arrow_back), null)
                }
            }
            4 -> {
                {
                    Text(stringResource(R.string.ai_content_filter))
                }
            }
            5 -> {
                {
                    // Bold weight sets this title apart from the plain subtitle text drawn by case
                    // 6.
                    Text(
                        stringResource(R.string.customize_background_title),
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            6 -> {
                {
                    Text(stringResource(R.string.custom_background_subtitle))
                }
            }
            7 -> {
                {
                    Icon(
                        painterResource(R.drawable.arrow_back),
                        stringResource(R.string.back_button_desc)
                    )
                }
            }
            // Cases 3, 8 and 27 draw this same unlabeled back arrow, and cases 10 and 20 share the
            // manage_search icon, so changing one case leaves its twins as they are.
            8 -> {
                {
                    Icon(painterResource(R.drawable.arrow_back), null)
                }
            }
            9 -> {
                {
                    Text(stringResource(R.string.developer_logging))
                }
            }
            10 -> {
                {
                    Icon(painterResource(R.drawable.manage_search), null)
                }
            }
            11 -> {
                {
                    Text(stringResource(R.string.show_discord_debug_ui))
                }
            }
            12 -> {
                {
                    Icon(painterResource(R.drawable.discord), null)
                }
            }
            13 -> {
                {
                    Text(stringResource(R.string.show_nerd_stats))
                }
            }
            14 -> {
                {
                    Icon(painterResource(R.drawable.stats), null)
                }
            }
            15 -> {
                {
                    Text(stringResource(R.string.display_codec_on_player))
                }
            }
            16 -> {
                {
                    Icon(painterResource(R.drawable.graphic_eq), null)
                }
            }
            17 -> {
                {
                    Text(stringResource(R.string.enable_leak_canary))
                }
            }
            18 -> {
                {
                    Icon(painterResource(R.drawable.experiment), null)
                }
            }
            19 -> {
                {
                    Text(stringResource(R.string.debug_logs))
                }
            }
            20 -> {
                {
                    Icon(painterResource(R.drawable.manage_search), null)
                }
            }
            21 -> {
                {
                    Icon(painterResource(R.drawable.navigate_next), null)
                }
            }
            22 -> {
                {
                    Box(contentAlignment = Alignment.Center) {
                        // The icon is fixed at 24 dp whatever space the Box offers, and its tint
                        // is onPrimaryContainer, the theme color for content drawn on a
                        // primaryContainer surface.
                        Icon(
                            painterResource(R.drawable.graphic_eq),
                            null,
                            modifier = Modifier.size(24.dp),
                            tint = MaterialTheme.colorScheme.onPrimaryContainer
                        )
                    }
                }
            }
            23 -> {
                {
                    // Row puts the indicator and the text side by side with 12 dp between them,
                    // vertically centered, inside 16 dp padding on every side.
                    Row(
                        modifier = Modifier.padding(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // size(24.dp) squeezes the wavy linear indicator into a 24 by 24 dp box,
                        // so it shows as a short moving bar beside the label.
                        LinearWavyProgressIndicator(modifier = Modifier.size(24.dp))
                        Text(
                            stringResource(R.string.loading_format),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
            24 -> {
                {
                    // Fills the available width and pads 32 dp, so the icon and message sit
                    // horizontally centered with 12 dp between them.
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(32.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // alpha(0.5f) halves the icon's opacity on top of its onSurfaceVariant
                        // tint, making it fainter than the text below it, which uses the same
                        // color at full opacity.
                        Icon(
                            painterResource(R.drawable.music_note),
                            null,
                            modifier = Modifier.size(48.dp).alpha(0.5f),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                        Text(
                            stringResource(R.string.no_track_playing),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
            25 -> {
                {
                    Text(stringResource(R.string.experiment_settings))
                }
            }
            26 -> {
                {
                    Icon(painterResource(R.drawable.link), null)
                }
            }
            27 -> {
                {
                    Icon(painterResource(R.drawable.arrow_back), null)
                }
            }
            28 -> {
                {
                    Text(stringResource(R.string.discord_activity_button2_label))
                }
            }
            else -> {
                {
                    // Fallback for every id outside 0 to 28, so an unknown id still draws the
                    // buttons icon instead of failing.
                    Icon(painterResource(R.drawable.buttons), null)
                }
            }
        }
        // A composable lambda is compiled to a (Composer, Int) function that does its own skipping.
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
        // The content draws through the composer as a side effect; returning Unit only fills the
        // Any? result that Function2 requires.
        return Unit
    }
}
