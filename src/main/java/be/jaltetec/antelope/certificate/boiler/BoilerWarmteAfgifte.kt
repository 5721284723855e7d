package be.jaltetec.antelope.certificate.boiler

/**
 * The heat release that Boiler.warmteAfgifte codes (0 to 2).
 */
enum class BoilerWarmteAfgifte {
    TEMP_NORMAAL, TEMP_LAAG, TEMP_CRITERIA
}
