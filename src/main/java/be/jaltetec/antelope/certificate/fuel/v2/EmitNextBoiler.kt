/*
 * Moves to the next boiler by emitting the result of swapBoiler(boilerIndex + 1) into
 * currentBoiler.
 */
package be.jaltetec.antelope.certificate.fuel.v2

internal suspend fun emitNextBoiler(
    vm: FuelV2ViewModel,
    boilerIndex: Int
) {
    vm.currentBoiler.emit(vm.swapBoiler(boilerIndex + 1))
}
