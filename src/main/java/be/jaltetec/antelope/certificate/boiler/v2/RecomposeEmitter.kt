/*
 * Sends the view model's recompose a random integer through emit.
 */
package be.jaltetec.antelope.certificate.boiler.v2

/**
 * The value lies in 1..1000 inclusive, and the call suspends as long as emit does.
 */
suspend fun emitRecompose(vm: BoilerV2ViewModel) = vm.recompose.emit((1..1000).random())
