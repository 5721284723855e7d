/*
 * Address parts returned by a VAT check; any of them may be null when the response omits it.
 */
package be.jaltetec.kraken.controllers.cool

data class VatValidationAddress (
            val city: String?,
            val country: String?,
            val countryCode: String?,
            val number: String?,
            val street: String?,
            val zipCode: String?
)
