/*
 * Lists the measurement-type numbers that a code-20 record selects in WohlerDevice, where only
 * combustion and temperature gate values.
 */
package be.jaltetec.measurements.wohler

enum class WohlerMeasurement(val value:Int){
    COMBUSTION_MEASUREMENT (1),
    EXHAUST_CHECK (2),
    RING_GAP_MEASUREMENT (3),
    FLUE_LOSS_AVG_MEASUREMENT(4),
    CO_AVG_MEASUREMENT(5),
    AMBIENT_CO_MEASUREMENT(10),
    MANIFOLD_PRESSURE_MEASUREMENT (12),
    TEMPERATURE_MEASUREMENT (13),
    U_VALUE_MEASUREMENT (14),
    DRAFT_MEASUREMENT (15),
    TIGHTNESS_TEST (18);
}
