/*
 * Emits false to vm.validate, the same action as brusselsValidateFalse.
 */
package be.jaltetec.antelope.certificate

suspend fun CertificateActivity.flandersValidateFalse() {
    vm.validate.emit(false)
}
