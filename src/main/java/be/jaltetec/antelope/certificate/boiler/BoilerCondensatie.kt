package be.jaltetec.antelope.certificate.boiler

/**
 * The condensation kind that Boiler.condensatie codes (0 to 2).
 */
enum class BoilerCondensatie {
    NONE, REGULATION, CONDENSATION
}
