/*
 * VIES check result: valid is non-null, while the address, name and numbers may be null.
 */
package be.jaltetec.kraken.controllers.cool

data class VatValidationResponse(
    val address: VatValidationAddress?,
    val countryCode: String?,
    val name: String?,
    val strAddress: String?,
    val valid: Boolean,
    val vatNumber: String?
)
