/*
 * Shows a material3 alert dialog with a title, a body text and two text buttons whose labels the
 * caller supplies.
 */
package be.jaltetec.coreviews.utils

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * Asks a yes/no question. Either answer closes the dialog through [onDismiss]; "yes" then calls
 * [onConfirm].
 */
@Composable
fun QuestionDialog(
    title: String,
    text: String,
    dismissText: String,
    confirmText: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Back and outside taps also call only onDismiss. The confirm button calls onDismiss before
    // onConfirm, so onConfirm runs after the dialog is asked to close.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = title) },
        text = { Text(text = text) },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(text = dismissText) }
        },
        confirmButton = {
            TextButton(onClick = {
                onDismiss()
                onConfirm()
            }) { Text(text = confirmText) }
        },
    )
}
