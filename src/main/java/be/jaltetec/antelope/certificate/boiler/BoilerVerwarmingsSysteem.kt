package be.jaltetec.antelope.certificate.boiler

/**
 * The heating system that Boiler.verwarmingsSysteem codes (0 to 3).
 */
enum class BoilerVerwarmingsSysteem {
    SINGLE, MULTIPLE, CENTRALE, COMBI
}
