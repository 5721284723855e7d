/*
 * A composable wrapper that draws the activity's CertificateBar when invoked.
 */
package be.jaltetec.antelope.certificate

import androidx.compose.runtime.Composable

class CertificateBarContent(
    private val activity: CertificateActivity
) {
    @Composable
    operator fun invoke() {
        activity.CertificateBar()
    }
}
