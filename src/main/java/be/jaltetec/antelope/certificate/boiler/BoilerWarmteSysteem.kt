package be.jaltetec.antelope.certificate.boiler

/**
 * The heat system that Boiler.warmteSysteem codes (0 to 6).
 */
enum class BoilerWarmteSysteem {
    NONE, VLOERVERWARMING_WATER, BASIS, LAGETEMPERATUUR, LAGETEMPERATUUR_WTW, LAGETEMPERATUUR_WTW_FD, REGRESSIE
}
