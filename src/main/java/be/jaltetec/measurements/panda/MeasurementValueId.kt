/*
 * Defines the identifiers of measurement values and the camelCase JSON text that Gson reads and
 * writes for each one. It also maps a subset of them onto older identifier strings. The enum
 * constant is what code compares and switches on, while the SerializedName text is what appears in
 * serialized data. toOldId is a separate lookup that gives a string for only some constants.
 */
package be.jaltetec.measurements.panda

import com.google.gson.annotations.SerializedName

/**
 * Each constant's SerializedName is the text Gson writes and reads for it, so renaming a constant
 * leaves the JSON unchanged, while changing a SerializedName value changes the wire format and
 * existing data.
 */
enum class MeasurementValueId {
  @SerializedName(value = "pressureDraft") PRESSURE_DRAFT,
  @SerializedName(value = "pressureLow") PRESSURE_LOW,
  @SerializedName(value = "pressureHigh") PRESSURE_HIGH,
  @SerializedName(value = "temperatureBoiler") TEMPERATURE_BOILER,
  @SerializedName(value = "temperatureLow") TEMPERATURE_LOW,
  @SerializedName(value = "temperatureHigh") TEMPERATURE_HIGH,
  @SerializedName(value = "suctionLinePressure") SUCTION_LINE_PRESSURE,
  @SerializedName(value = "liquidLinePressure") LIQUID_LINE_PRESSURE,
  @SerializedName(value = "suctionLineTemperature") SUCTION_LINE_TEMPERATURE,
  @SerializedName(value = "liquidLineTemperature") LIQUID_LINE_TEMPERATURE,
  @SerializedName(value = "outdoorDryBulbTemperature") OUTDOOR_DRY_BULB_TEMPERATURE,
  @SerializedName(value = "indoorWetBulbTemperature") INDOOR_WET_BULB_TEMPERATURE,
  @SerializedName(value = "refrigerantWeight") REFRIGERANT_WEIGHT,
  @SerializedName(value = "leakRate") LEAK_RATE,
  @SerializedName(value = "microns") MICRONS,
  @SerializedName(value = "barometer") BAROMETER,
  @SerializedName(value = "enthalpy") ENTHALPY,
  @SerializedName(value = "dewPointTemperature") DEW_POINT_TEMPERATURE,
  @SerializedName(value = "humidity") HUMIDITY,
  @SerializedName(value = "wetBulbTemperature") WET_BULB_TEMPERATURE,
  @SerializedName(value = "dryBulbTemperature") DRY_BULB_TEMPERATURE,
  @SerializedName(value = "clampTemperature") CLAMP_TEMPERATURE,
  @SerializedName(value = "pressure") PRESSURE,
  @SerializedName(value = "differentialPressure") DIFFERENTIAL_PRESSURE,
  @SerializedName(value = "temperature") TEMPERATURE,
  @SerializedName(value = "subCoolingTemperature") SUB_COOLING_TEMPERATURE,
  @SerializedName(value = "superHeatingTemperature") SUPER_HEATING_TEMPERATURE,
  @SerializedName(value = "condensationTemperature") CONDENSATION_TEMPERATURE,
  @SerializedName(value = "evaporationTemperature") EVAPORATION_TEMPERATURE,
  @SerializedName(value = "volumeFlowHood") VOLUME_FLOW_HOOD,
  @SerializedName(value = "lambda") LAMBDA,
  @SerializedName(value = "temperatureFlue") TEMPERATURE_FLUE,
  @SerializedName(value = "temperatureAir") TEMPERATURE_AIR,
  @SerializedName(value = "temperatureNett") TEMPERATURE_NETT,
  @SerializedName(value = "efficiencyHs") EFFICIENCY_HS,
  @SerializedName(value = "efficiencyHi") EFFICIENCY_HI,
  @SerializedName(value = "pressureStatic") PRESSURE_STATIC,
  @SerializedName(value = "pressureBurner") PRESSURE_BURNER,
  @SerializedName(value = "pressureDynamic") PRESSURE_DYNAMIC,
  @SerializedName(value = "co2") CO2,
  @SerializedName(value = "co") CO,
  @SerializedName(value = "o2") O2,
  @SerializedName(value = "soot") SOOT,
  /**
   * UNKNOWN is an ordinary constant matched only by the JSON text "unknown"; nothing in this enum
   * maps other unmatched text to it.
   */
  @SerializedName(value = "unknown") UNKNOWN,
  @SerializedName(value = "pressureStart") PRESSURE_START,
  @SerializedName(value = "pressureStop") PRESSURE_STOP,
  @SerializedName(value = "pressureDifference") PRESSURE_DIFFERENCE,
  @SerializedName(value = "temperatureDifference") TEMPERATURE_DIFFERENCE;

  /**
   * Returns the older identifier for the fourteen constants listed below and null for every other
   * constant, so the result type is a nullable String and callers must handle null; for example CO
   * yields "CO_Dil" while LEAK_RATE yields null.
   */
  fun toOldId() =
      when (this) {
        PRESSURE_DRAFT -> "P_Draft"
        PRESSURE_BURNER -> "PBurn"
        PRESSURE_DYNAMIC -> "PDyn"
        PRESSURE_STATIC -> "PStat"
        TEMPERATURE_BOILER -> "T_Boiler"
        TEMPERATURE_AIR -> "T_Air"
        TEMPERATURE_FLUE -> "T_Flue"
        TEMPERATURE_NETT -> "NettoT"
        EFFICIENCY_HS -> "etaHS"
        EFFICIENCY_HI -> "Efficiency"
        SOOT -> "Soot_1"
        CO2 -> "CO2"
        // The older strings do not follow the enum names, so CO becomes "CO_Dil" rather than "CO";
        // editing any string here changes what every caller of toOldId receives.
        CO -> "CO_Dil"
        O2 -> "O2"
        else -> null
      }
}
