/*
 * Runs a version check once shown and either shows an update dialog or hands control back through
 * onDismiss; the LaunchedEffect stores a newer version in remembered state, and that state alone
 * decides whether the dialog composes.
 */
package be.jaltetec.coreviews.version

import android.util.Log
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import be.jaltetec.core.extensions.openPlayStore
import be.jaltetec.kraken.controllers.admin.IAdminRepository
import be.jaltetec.kraken.controllers.admin.VersionDto
import kotlin.coroutines.cancellation.CancellationException

/**
 * Asks the server for the latest version of [packageName]. When it is newer than [versionCode]
 * the dialog offers the update; a mandatory update leaves no way past the dialog. Otherwise (or
 * when the server cannot be asked) [onDismiss] is called.
 *
 * @param onUpdate Called on "update"; null opens the store page of [packageName].
 */
@Composable
fun VersionCheckDialog(
    versionCode: Int,
    packageName: String,
    repository: IAdminRepository,
    onDismiss: () -> Unit,
    onUpdate: (() -> Unit)? = null,
) {
    val context = LocalContext.current
    var newer by remember { mutableStateOf<VersionDto?>(null) }

    // Keyed on versionCode and packageName, so the check reruns only when either changes, not on
    // recomposition.
    LaunchedEffect(versionCode, packageName) {
        val latest = try {
            repository.checkAppVersion(packageName)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so leaving the composition stops the check instead of
            // counting as a failed check and calling onDismiss.
            throw e
        } catch (e: Exception) {
            Log.w("VersionCheckDialog", "version check failed", e)
            null
        }
        // A missing versionCode counts as 0; with installed 12, a server 12 or null gives
        // onDismiss, while 13 shows the dialog.
        if (latest != null && (latest.versionCode ?: 0) > versionCode) {
            newer = latest
        } else {
            onDismiss()
        }
    }

    // The update button never closes the dialog; with onUpdate set, invoke() returns Unit, so the
    // elvis falls back to the store only when onUpdate is null.
    newer?.let { version ->
        AlertDialog(
            onDismissRequest = { if (!version.mandatory) onDismiss() },
            title = { Text(text = "${version.appName ?: packageName} ${version.versionName ?: ""}".trim()) },
            text = version.changeDescription?.let { { Text(text = it) } },
            confirmButton = {
                TextButton(onClick = { onUpdate?.invoke() ?: context.openPlayStore(packageName) }) {
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            dismissButton = if (version.mandatory) null else {
                {
                    // Shown only for optional updates; a mandatory one also ignores back presses,
                    // outside taps and dismiss requests.
                    TextButton(onClick = onDismiss) {
                        Text(text = stringResource(android.R.string.cancel))
                    }
                }
            },
            properties = DialogProperties(
                dismissOnBackPress = !version.mandatory,
                dismissOnClickOutside = !version.mandatory
            )
        )
    }
}
