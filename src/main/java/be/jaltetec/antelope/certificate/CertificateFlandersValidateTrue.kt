/*
 * Emits true to vm.validate, the same action as brusselsValidateTrue.
 */
package be.jaltetec.antelope.certificate

suspend fun CertificateActivity.flandersValidateTrue() {
    vm.validate.emit(true)
}
