/*
 * Shows a one-line field for the upper year bound. Each edit is written straight into the caller's
 * MutableState, so the caller owns and reads the text.
 */
package moe.tordavel.archivetune.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import org.privotia.player.R

@Composable
internal fun LazyItemScope.SmartQueuesToYearField(
    labelAsPlaceholder: Boolean,
    value: MutableState<String>,
) {
    val labelText = stringResource(R.string.offline_filter_year_to)
    // The field is controlled: every edit is stored as typed. KeyboardType.Number only picks the
    // keyboard and filters nothing, so value may still hold empty or non-digit text.
    OutlinedTextField(
        value = value.value,
        onValueChange = { value.value = it },
        modifier = Modifier
            .fillMaxWidth()
            .semantics {
                // In placeholder mode the placeholder disappears once text is typed, so this
                // description keeps the field named for screen readers. In label mode the visible
                // label already names it.
                if (labelAsPlaceholder) {
                    contentDescription = labelText
                }
            },
        // The text is shown as a label or, when the flag is set, as a placeholder
        label = if (labelAsPlaceholder) null else { { Text(labelText) } },
        placeholder = if (labelAsPlaceholder) { { Text(labelText) } } else null,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
    )
}
