package be.jaltetec.antelope.certificate.conformity.v2

// Emits 0 on the view model's refresh flow.
suspend fun refreshAppointment(vm: ConformityV2ViewModel) {
    // emit is suspending, so callers must invoke this from a coroutine.
    vm.refresh.emit(0)
}
