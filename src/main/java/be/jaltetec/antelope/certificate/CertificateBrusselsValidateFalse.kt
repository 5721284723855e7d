/*
 * Suspending helper that emits false into the view model's validate flow.
 */
package be.jaltetec.antelope.certificate

suspend fun CertificateActivity.brusselsValidateFalse() {
    vm.validate.emit(false)
}
