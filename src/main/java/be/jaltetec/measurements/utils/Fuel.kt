/*
 * Lists fuel types, each carrying a fixed emissionFactor constant.
 */
package be.jaltetec.measurements.utils

enum class Fuel(val emissionFactor: Double) {
    GAS_G20_H(1.074),
    GAS_G25_L(1.095),
    BUTANE(1.091),
    PROPANE(1.083),
    GAS_G30_LPG(1.091),
    OIL(1.101)
}
