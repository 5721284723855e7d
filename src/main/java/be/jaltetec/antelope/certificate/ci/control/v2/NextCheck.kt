/*
 * Emits false, then true, on vm.check, so observers see a fresh switch into the checked state.
 */
package be.jaltetec.antelope.certificate.ci.control.v2

private suspend fun nextCheck(vm: ControlV2ViewModel) {
    vm.check.emit(false)
    vm.check.emit(true)
}
