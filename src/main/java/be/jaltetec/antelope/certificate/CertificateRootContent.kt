package be.jaltetec.antelope.certificate

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable

/** The certificate screen: its bar on top and the part buttons of the loaded order below. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CertificateRootContent(activity: CertificateActivity) {
    Scaffold(topBar = { activity.CertificateBar() }) { padding ->
        CertificateContentScaffold(activity)(padding)
    }
}
