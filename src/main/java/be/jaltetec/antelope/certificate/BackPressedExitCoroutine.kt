/*
 * Ends certification at once by calling the activity's finishCertification, with no prompt.
 */
package be.jaltetec.antelope.certificate

class BackPressedExitCoroutine(
    private val activity: CertificateActivity
) {
    suspend fun run() {
        activity.finishCertification()
    }
}
