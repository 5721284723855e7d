package be.jaltetec.antelope.certificate.boiler

/**
 * State filter of Boiler.getMeasurements: a measurement matches when its stored state equals the
 * value of one of the given states. No state values are named in the sources yet.
 */
enum class State(val value: Int)
