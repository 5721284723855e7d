/*
 * Gives fixed names to the analyzer's data codes; each value is a distinct four-digit string, so a
 * code maps back to at most one name.
 */
package be.jaltetec.testotradecom

/**
 * As const val entries, these strings are inlined at compile time wherever they are used, so
 * changing a code means rebuilding the code that uses it.
 */
object AnalyzerDataCodes {
    const val InstrumentName = "9000"
    const val FirmwareVersion = "9100"
    const val SerialNumber = "9200"
    const val SmokePumpName = "9300"
    const val InstrumentDateTime = "7030"
    const val InstrumentLastService = "7130"
    const val InstrumentOperatingHours = "7220"
    const val lambda = "5121"
    const val eta = "5221"
    const val CO2max = "3704"
    const val O2ref = "2803"
    /**
     * Each temperature pair differs only in its last digit: the _GRADC code ends in 1 and its
     * _GRADF twin ends in 2, e.g. 1001 and 1002.
     */
    const val AmbientTemp_GRADC = "1001"
    const val AmbientTemp_GRADF = "1002"
    const val FlueGasTemp_GRADC = "1101"
    const val FlueGasTemp_GRADF = "1102"
    const val BatteryTemp_GRADC = "1301"
    const val BatteryTemp_GRADF = "1302"
    const val HCT_GRADC = "1401"
    const val HCT_GRADF = "1402"
    const val InstrumentTemp_GRADC = "1201"
    const val InstrumentTemp_GRADF = "1202"
    const val AmbientTempAvg_GRADC = "1501"
    const val AmbientTempAvg_GRADF = "1502"
    const val FlueGasTempAvg_GRADC = "1601"
    const val FlueGasTempAvg_GRADF = "1602"
    const val eta_plus = "5721"
    const val qA = "5321"
    const val CO2ambient_VolPerc = "3803"
    const val CO2ambient_ppm = "3804"
    const val COundil_CO_Meas = "3304"
    const val O2_VolPerc = "2003"
    const val NO_VolPerc = "2103"
    const val NO_ppm = "2104"
    const val GiftIndex = "5020"
    const val OilDerivate = "6320"
    const val SmokeNumber1 = "6020"
    const val SmokeNumber2 = "6120"
    const val SmokeNumber3 = "6220"
    const val SmokeNumberAvg = "6520"
    const val Fuel = "6420"
    const val eta_Hs = "5222"
    const val eta_Hs_plus = "5722"
    const val qR = "5421"
    const val qAMean = "5621"
    const val qA25 = "5521"
    const val qA_plus = "5821"
    /**
     * The three Press_ codes, 4015 to 4017, follow directly after the Draught_ range.
     */
    const val Press_Stat = "4015"
    const val Press_Dyn = "4016"
    const val Press_Burn = "4017"
    /**
     * Draught codes run 4010 to 4014 in the unit order hPa, Pa, psi, mmH2O, bar; the Draught_Diff
     * codes repeat that order from 4310 to 4314.
     */
    const val Draught_hPa = "4010"
    const val Draught_Pa = "4011"
    const val Draught_psi = "4012"
    const val Draught_mmH2O = "4013"
    const val Draught_bar = "4014"
    const val Draught_Diff_hPa = "4310"
    const val Draught_Diff_Pa = "4311"
    const val Draught_Diff_psi = "4312"
    const val Draught_Diff_mmH2O = "4313"
    const val Draught_Diff_bar = "4314"
}
