package be.jaltetec.antelope.certificate.company

/**
 * Keeps letters and digits only, uppercased, so "be 0123.456.789" becomes "BE0123456789". A null
 * VAT becomes empty.
 */
val Company.normalisedVat: String
    get() = vat.orEmpty().filter { it.isLetterOrDigit() }.uppercase()
