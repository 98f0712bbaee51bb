/*
 * Turns a small numeric slot id into one piece of Compose content for the together-session and
 * theme screens: a label, an icon, a welcome header or a column of instruction rows. A caller
 * builds one instance per id and calls it like a function inside a composable scope. The id never
 * changes after construction, so an instance always draws the same content. Ids with no entry,
 * from 29 up or negative, fall back to the back-arrow icon, and a few listed ids draw nothing.
 */
package moe.tordavel.archivetune.ui.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.privotia.player.R

/**
 * The id is a Byte, so only values from -128 to 127 can be passed; every value outside 0 to 28
 * reaches the fallback branch.
 */
internal class MusicTogetherScreenSlot(
    private val id: Byte,
)
{
    /**
     * As an operator invoke, a call site can write slot() instead of slot.invoke(), and the call
     * must run inside another composable because it reads string and drawable resources.
     */
    @Composable
    operator fun invoke()
    {
        // The Byte is widened to Int for matching; for example, id 5 selects the instruction
        // column and id 40 selects the fallback back arrow.
        when (id.toInt())
        {
            0 -> Text(text = stringResource(R.string.together_lan))
            // This icon and those for ids 21, 24 and 26 pass a null content description, so
            // accessibility services skip them, while the kick, ban, approve and reject icons
            // carry spoken labels.
            1 -> Icon(
                painter = painterResource(R.drawable.arrow_back),
                contentDescription = null,
            )
            2 -> Icon(
                painter = painterResource(R.drawable.kick),
                contentDescription = stringResource(R.string.together_kick),
            )
            3 -> Icon(
                painter = painterResource(R.drawable.block),
                contentDescription = stringResource(R.string.together_ban),
            )
            // The header places a 40 dp primary-tinted fire accent 16 dp to the left of the
            // semibold welcome title, and both are centred vertically in the row.
            4 -> {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                )
                {
                    AccentIcon(
                        icon = R.drawable.fire,
                        tint = MaterialTheme.colorScheme.primary,
                        size = 40.dp,
                    )
                    Text(
                        text = stringResource(R.string.together_welcome_title),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                }
            }
            // Three instruction rows for hosting, joining and permissions are stacked 16 dp apart
            // inside 16 dp padding, each with its own icon and a tint from the primary, tertiary
            // or secondary colour.
            5 -> Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            )
            {
                InstructionRow(
                    icon = R.drawable.fire,
                    titleRes = R.string.together_welcome_host_title,
                    bodyRes = R.string.together_welcome_host_body,
                    tint = MaterialTheme.colorScheme.primary,
                )
                InstructionRow(
                    icon = R.drawable.link,
                    titleRes = R.string.together_welcome_join_title,
                    bodyRes = R.string.together_welcome_join_body,
                    tint = MaterialTheme.colorScheme.tertiary,
                )
                InstructionRow(
                    icon = R.drawable.lock,
                    titleRes = R.string.together_welcome_permissions_title,
                    bodyRes = R.string.together_welcome_permissions_body,
                    tint = MaterialTheme.colorScheme.secondary,
                )
            }
            6 -> Text(text = stringResource(R.string.together_display_name))
            7 -> Text(text = stringResource(R.string.together_display_name_placeholder))
            8 -> Text(text = stringResource(R.string.together_port))
            9 -> Text(text = stringResource(R.string.join_session))
            // This null branch, like those for ids 11, 13, 15 and 20, emits no UI when the slot is
            // invoked.
            10 -> null
            11 -> null
            12 -> Text(text = stringResource(R.string.together_online))
            13 -> null
            14 -> Text(text = stringResource(R.string.together_join_link))
            15 -> null
            16 -> Text(text = stringResource(R.string.together_join_code))
            17 -> Icon(
                painter = painterResource(R.drawable.check),
                contentDescription = stringResource(R.string.together_approve),
            )
            18 -> Icon(
                painter = painterResource(R.drawable.close),
                contentDescription = stringResource(R.string.together_reject),
            )
            // Ids 19 to 28 hold labels and icons for the colour palette and theme editing rather
            // than the together session.
            19 -> Text(text = stringResource(R.string.color_palette))
            20 -> null
            21 -> Icon(
                painter = painterResource(R.drawable.arrow_back),
                contentDescription = null,
            )
            22 -> Text(text = stringResource(R.string.theme_editor_hex_input))
            23 -> Text(text = stringResource(R.string.custom_theme))
            24 -> Icon(
                painter = painterResource(R.drawable.palette),
                contentDescription = null,
            )
            25 -> Text(text = stringResource(R.string.import_theme))
            26 -> Icon(
                painter = painterResource(R.drawable.restore),
                contentDescription = null,
            )
            27 -> Text(text = stringResource(R.string.theme_import_failed_title))
            28 -> Text(text = stringResource(R.string.theme_creator_title))
            else -> Icon(
                painter = painterResource(R.drawable.arrow_back),
                contentDescription = null,
            )
        }
    }
}
