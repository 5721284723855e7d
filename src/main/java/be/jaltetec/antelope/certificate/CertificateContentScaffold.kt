/*
 * Builds the body of the certificate screen. A version-check dialog appears on first composition
 * when the login marks an integrated application. After that, an order equal to an empty Order
 * shows a toast and finishes the activity, and any other value is passed to CertificateContent.
 */
package be.jaltetec.antelope.certificate

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import be.jaltetec.antelope.R
import be.jaltetec.antelope.order.Order
import be.jaltetec.core.extensions.toast
import be.jaltetec.coreviews.version.VersionCheckDialog

class CertificateContentScaffold(
    private val activity: CertificateActivity
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // remember keeps this flag across recompositions, so the dialog stays closed once
        // onDismiss sets it to false.
        val showVersion = remember {
            mutableStateOf(activity.vm.login?.integratedApplication ?: false)
        }
        val order = activity.vm.order.observeAsState(null)
        if (showVersion.value) {
            VersionCheckDialog(
                versionCode = 215,
                packageName = "be.jaltetec.antelope",
                repository = activity.vm.repository,
                onDismiss = { showVersion.value = false }
            )
        }
        // The initial null from observeAsState is not equal to Order(), so it reaches
        // CertificateContent as null.
        if (order.value == Order()) {
            activity.toast(R.string.certificate_no_order)
            activity.finish()
        } else {
            activity.CertificateContent(Modifier.padding(padding), order.value)
        }
    }
}
