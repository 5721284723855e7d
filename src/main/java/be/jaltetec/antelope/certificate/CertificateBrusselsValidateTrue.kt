/*
 * Suspending helper that emits true into the view model's validate flow.
 */
package be.jaltetec.antelope.certificate

suspend fun CertificateActivity.brusselsValidateTrue() {
    vm.validate.emit(true)
}
