/*
 * Renders one small UI element (an avatar, an icon or a text) chosen by a Byte id fixed at
 * construction, so a caller keeps an instance and invokes it in composition wherever that element
 * belongs. The only state is the immutable id. Each call reads drawables, strings and theme
 * colours from the current composition, so it works only inside a composable. Ids 0 through 28
 * each map to a fixed element, and any other value falls to the final branch, which shows the API
 * test failure text.
 */
package moe.tordavel.archivetune.ui.screens.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.privotia.player.R

// Shared composable content of the account and AI settings screens, picked by id.
private class AccountSettingsSlot(
    private val id: Byte
) {
    /**
     * As an operator, an instance is called like a function inside composition, so
     * AccountSettingsSlot(2)() shows the unsaved account dialog title.
     */
    @Composable
    operator fun invoke() {
        // The Byte is widened to Int before matching so the branches can use plain integer
        // literals. Negative Byte values never match a numbered branch and land in the fallback;
        // for example, id -1 shows the ai_api_test_failed text.
        when (id.toInt()) {
            // Branches 0 and 6 make the same call, AccountSheetAvatar with a null first argument
            // and the account drawable, so either id gives identical output.
            0 -> AccountSheetAvatar(
                null,
                painterResource(R.drawable.account),
            )
            // Only ids 7, 13, 16 and 27 give their icon a contentDescription. Every other icon
            // passes null, so it has no spoken description for accessibility services.
            1 -> Icon(
                painter = painterResource(R.drawable.bookmark),
                contentDescription = null,
            )
            2 -> Text(
                text = stringResource(R.string.unsaved_account_dialog_title),
            )
            3 -> Text(
                text = stringResource(R.string.unsaved_account_dialog_text),
            )
            // The Box only centres the check icon. With a plain Modifier it wraps its 14 dp child,
            // so any background or fixed size must come from the surrounding layout.
            4 -> Box(
                modifier = Modifier,
                contentAlignment = Alignment.Center
            ) {
                // onPrimary is Material's colour for content drawn over the primary colour, so
                // this check is tinted for a primary-coloured background.
                Icon(
                modifier = Modifier.size(14.dp),
                painter = painterResource(R.drawable.check),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onPrimary,
            )
            }
            5 -> Text(
                text = stringResource(R.string.no_saved_accounts),
            )
            6 -> AccountSheetAvatar(
                null,
                painterResource(R.drawable.account),
            )
            7 -> Icon(
                painter = painterResource(R.drawable.delete),
                contentDescription = stringResource(R.string.remove_account),
            )
            8 -> Text(
                text = stringResource(R.string.ai_provider),
            )
            // Ids 9, 15 and 22 all show the same auto_awesome icon, and ids 14 and 21 the same
            // ai_model text. Changing one branch does not change its twins.
            9 -> Icon(
                painter = painterResource(R.drawable.auto_awesome),
                contentDescription = null,
            )
            10 -> Text(
                text = stringResource(R.string.ai_custom_prompt_desc),
            )
            11 -> Text(
                text = stringResource(R.string.ai_model_search),
            )
            12 -> Icon(
                painter = painterResource(R.drawable.search),
                contentDescription = null,
            )
            13 -> Icon(
                painter = painterResource(R.drawable.close),
                contentDescription = stringResource(R.string.clear),
            )
            14 -> Text(
                text = stringResource(R.string.ai_model),
            )
            15 -> Icon(
                painter = painterResource(R.drawable.auto_awesome),
                contentDescription = null,
            )
            16 -> Icon(
                painter = painterResource(R.drawable.sync),
                contentDescription = stringResource(R.string.ai_fetch_models),
            )
            17 -> Text(
                text = stringResource(R.string.ai_custom_endpoint),
            )
            18 -> Icon(
                painter = painterResource(R.drawable.website),
                contentDescription = null,
            )
            19 -> Text(
                text = stringResource(R.string.ai_api_key),
            )
            20 -> Icon(
                painter = painterResource(R.drawable.token),
                contentDescription = null,
            )
            21 -> Text(
                text = stringResource(R.string.ai_model),
            )
            22 -> Icon(
                painter = painterResource(R.drawable.auto_awesome),
                contentDescription = null,
            )
            23 -> Text(
                text = stringResource(R.string.ai_test_api),
            )
            24 -> Text(
                text = stringResource(R.string.ai_custom_prompt),
            )
            25 -> Icon(
                painter = painterResource(R.drawable.edit),
                contentDescription = null,
            )
            26 -> Text(
                text = stringResource(R.string.ai_integration),
            )
            27 -> Icon(
                painter = painterResource(R.drawable.arrow_back),
                contentDescription = stringResource(R.string.back_button_desc),
            )
            // Unlike the other icons, this one sets an explicit 24 dp size and the theme's error
            // tint. The branch after it catches every id above 28 as well as every negative id.
            28 -> Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(R.drawable.error),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.error,
            )
            else -> Text(
                text = stringResource(R.string.ai_api_test_failed),
            )
        }
    }
}
