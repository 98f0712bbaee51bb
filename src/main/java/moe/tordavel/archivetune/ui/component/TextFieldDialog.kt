/*
 * Wraps one caller-held text value in a Material 3 alert dialog: each edit goes up through the
 * change callback and shows only once the caller passes it back. Confirming calls onDone without
 * closing the dialog; only an outside tap, back or Cancel reaches onDismiss.
 */
package moe.tordavel.archivetune.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.privotia.player.R

/**
 * A dialog with one text field. The text lives with the caller ([initialTextFieldValue],
 * [onInitialTextFieldValueChange]); confirming hands it to [onDone] and is possible only while
 * [isInputValid] accepts it.
 */
@Composable
fun TextFieldDialog(
    title: @Composable () -> Unit,
    onDismiss: () -> Unit,
    initialTextFieldValue: String,
    onInitialTextFieldValueChange: (String) -> Unit,
    isInputValid: (String) -> Boolean,
    onDone: (String) -> Unit,
) {
    // The same isInputValid result marks the field as an error and disables OK, so an invalid
    // value cannot be confirmed.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = title,
        text = {
            OutlinedTextField(
                value = initialTextFieldValue,
                onValueChange = onInitialTextFieldValueChange,
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                isError = !isInputValid(initialTextFieldValue),
            )
        },
        confirmButton = {
            TextButton({ onDone(initialTextFieldValue) }, enabled = isInputValid(initialTextFieldValue)) {
                // OK takes the platform's string, while Cancel uses the app's own.
                Text(stringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onDismiss) { Text(stringResource(R.string.cancel)) }
        },
    )
}
