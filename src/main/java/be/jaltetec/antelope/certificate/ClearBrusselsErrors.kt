/*
 * Clears Brussels errors by emitting an empty list into the view model.
 */
package be.jaltetec.antelope.certificate

class ClearBrusselsErrors(private val vm: CertificateBrusselsViewModel) {

    suspend operator fun invoke() {
        vm.errors.emit(listOf())
    }

}
