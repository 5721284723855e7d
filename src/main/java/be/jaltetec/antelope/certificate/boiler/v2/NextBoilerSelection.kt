/*
 * Selects the boiler after boilerIndex and sends the view back to tab 0.
 */
package be.jaltetec.antelope.certificate.boiler.v2

class NextBoilerSelection(private val vm: BoilerV2ViewModel, private val boilerIndex: Int) {

    suspend operator fun invoke() {
        vm.activeBoiler = boilerIndex + 1
        vm.tabPage.emit(0)
    }
}
