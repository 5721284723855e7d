/*
 * Shows a question dialog and calls the activity's finishCertification only when its callback
 * receives true; a false result does nothing.
 */
package be.jaltetec.antelope.certificate

import be.jaltetec.antelope.R
import be.jaltetec.antelope.utils.factory.DialogFactory

class BackPressedDialogCoroutine(
    private val activity: CertificateActivity
) {
    suspend fun run() {
        DialogFactory.showQuestionDialog(
            activity,
            R.string.certificate_chameleon,
            R.string.certificate_chameleon_title
        ) { result ->
            if (result) {
                activity.finishCertification()
            }
        }
    }
}
