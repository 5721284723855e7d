/*
 * A Realm record of one control inspection's checklist, keyed by idProvided, whose fields Gson
 * reads from and writes to JSON under the @SerializedName keys. Most check items come as an
 * Executed flag and an Ok flag stored as Ints, and most of those are nullable. setBooleanValue
 * turns a Boolean into the stored code, 1 or 2. areCleaningsChecked reads the ten cleaning fields
 * to decide whether the whole cleaning section is answered yes. Fields without @SerializedName use
 * their Kotlin names under Gson's default naming.
 */
package be.jaltetec.antelope.certificate.ci

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Realm Kotlin builds instances through this empty constructor when it reads objects back from the
 * database, so the class must keep one.
 */
open class ControlInformation() : RealmObject {
	open var controlIdentifier : String? = null
	open var checksControlPoints : Int? = null

	/**
	 * These four flags start at 0, which is neither the yes code nor the no code, so
	 * areCleaningsChecked stays false until each one is set to 1.
	 */
	@SerializedName("ReinigingBranderOk")
	var cleaningBurnerOk : Int = 0
	@SerializedName("ReinigingVerwarmingOk")
	var cleaningHeaterOk : Int = 0
	@SerializedName("ControleVrijeDoorgangUitgevoerd")
	var cleaningPassageExecuted : Int = 0
	@SerializedName("ControleVrijeDoorgangOk")
	var cleaningPassageOk : Int = 0
	/**
	 * These two flags start at 1, so they already count as yes for areCleaningsChecked on a new
	 * object.
	 */
	@SerializedName("ReinigingVerwarmingUitgevoerd")
	var cleaningHeaterExecuted : Int = 1
	@SerializedName("BereikbareDelenUitgevoerd")
	var cleaningAccessiblePartsExecuted : Int = 1
	@SerializedName("BereikbareDelenOk")
	open var cleaningAccessiblePartsOk : Int? = null
	@SerializedName("ReiniginsgprotocolBranderVoorwaarden")
	open var cleaningBurnerProtocol : Int? = null
	@SerializedName("ReiniginsgprotocolCVVoorwaarden")
	open var cleaningCvProtocol : Int? = null
	@SerializedName("ReiniginsgprotocolDoorstromingVoorwaarden")
	open var cleaningFlowProtocol : Int? = null

	@SerializedName("WaarnemingRookgassenUitgevoerd")
	open var observedFlueGassesExecuted : Int? = null
	@SerializedName("WaarnemingRookgassenOk")
	open var observedFlueGassesOk : Int? = null
	@SerializedName("TemperatuurRookgassenUitgevoerd")
	open var temperatureFlueGassesExecuted : Int? = null
	@SerializedName("TemperatuurRookgassenOk")
	open var temperatureFlueGassesOk : Int? = null
	@SerializedName("WeefselControleUitgevoerd")
	open var weefselCheckExecuted : Int? = null
	@SerializedName("WeefselControleOk")
	open var weefselControleOk : Int? = null
	open var stockSupplyType: StockSupplyType? = null
	open var ventilationGridsType: VentilationGridsType? = null

	@SerializedName("BoordtemperatuurUitgevoerd")
	open var boardTemperatureExecuted : Int? = null
	@SerializedName("BoordtemperatuurOk")
	open var boardTemperatureOk : Int? = null
	@SerializedName("BoordtemperatuurIn")
	open var boardTemperatureIn : Int? = null
	@SerializedName("BoordtemperatuurUit")
	open var boardTemperatureOut : Int? = null
	@SerializedName("BoordtemperatuurOppervlakteUitgevoerd")
	open var boardTemperatureSurfaceExecuted : Int? = null
	@SerializedName("BoordtemperatuurOppervlakteOk")
	open var boardTemperatureSurfaceOk : Int? = null

	@SerializedName("AfstandenUitgevoerd")
	open var distanceExecuted : Int? = null
	@SerializedName("AfstandenOk")
	open var distanceOk : Int? = null

	@SerializedName("NerfleidingWatergedrevenUitgevoerd")
	open var nerfleidingWatergedrevenExecuted : Int? = null
	@SerializedName("NerfleidingWatergedrevenOk")
	open var nerfleidingWatergedrevenOk : Int? = null
	@SerializedName("NerfWaaropleidersOntlanningUitgevoerd")
	open var nerfleidingOntlanningExecuted : Int? = null
	@SerializedName("NerfMantelcircuitUitgevoerd")
	open var nerfleidingMantelcircuitExecuted : Int? = null
	@SerializedName("NerfMantelcircuitOk")
	open var nerfleidingMantelcircuitOk : Int? = null
	@SerializedName("DorpenfilterUitgevoerd")
	open var dropperFilterExecuted : Int? = null
	@SerializedName("DorpenfilterOk")
	open var dropperFilterOk : Int? = null
	@SerializedName("WatergevendBeveiligingUitgevoerd")
	open var watergevendBeveiligingExecuted : Int? = null
	@SerializedName("WatergevendBeveiligingOk")
	open var watergevendBeveiligingOk : Int? = null

	@SerializedName("LagedrukDoorstromingUitgevoerd")
	open var lagedrukDoorstromingExecuted : Int? = null
	@SerializedName("LagedrukDoorstromingOk")
	open var lagedrukDoorstromingOk : Int? = null
	@SerializedName("LagedrukAantalExect")
	open var lagedrukAantalExect : Int? = null
	@SerializedName("LagedrukAantalInlaat")
	open var lagedrukAantalInlaat : Int? = null
	@SerializedName("LagedrukAantalUitlaat")
	open var lagedrukAantalUitlaat : Int? = null

	@SerializedName("RecirculatieSetUitgevoerd")
	open var recirculatieSetExecuted : Int? = null
	@SerializedName("RecirculatieSetOk")
	open var recirculatieSetOk : Int? = null
	/**
	 * A nested object held by reference, with no JSON key annotation, so Gson writes it under the
	 * property name.
	 */
	open var currentAirHeaterWaterFlue: WaterFlue? = null

	@SerializedName("RecirculatieWaterWaaropleiderSpecifiek")
	open var recirculatieWaterWaaropleiderSpecifiek : Int? = null

	/**
	 * Both this field and the next use the same type, so one record can hold two separate values
	 * of that type.
	 */
	open var currentLargeCapacityHeaterSealedCombustionChamberWaterFlue: SealedCombustionChamberWaterFlue? = null
	open var currentLargeCapacityBoilerSealedCombustionChamberWaterFlue: SealedCombustionChamberWaterFlue? = null

	@SerializedName("VerbrandingsgeruisUitgevoerd")
	open var verbrandingsgeruisExecuted : Int? = null
	@SerializedName("VerbrandingsgeruisOk")
	open var verbrandingsgeruisOk : Int? = null

	@SerializedName("RecirculatieSetBroeknerUitgevoerd")
	open var recirculatieSetBroeknerExecuted : Int? = null
	@SerializedName("RecirculatieSetBroeknerOk")
	open var recirculatieSetBroeknerOk : Int? = null
	@SerializedName("AanpassingenUitgevoerd")
	open var aanpassingenExecuted : Int? = null
	@SerializedName("AanpassingenOk")
	open var aanpassingenOk : Int? = null

	@SerializedName("NcfBranderDrempelUitgevoerd")
	open var ncfBranderDrempelExecuted : Int? = null
	@SerializedName("NcfBranderDrempelOk")
	open var ncfBranderDrempelOk : Int? = null
	@SerializedName("NcfBranderDoorstromingUitgevoerd")
	open var ncfBranderDoorstromingExecuted : Int? = null
	@SerializedName("NcfBranderDoorstromingOk")
	open var ncfBranderDoorstromingOk : Int? = null
	@SerializedName("NcfWarmtewisselaarUitgevoerd")
	open var ncfWarmtewisselaarExecuted : Int? = null
	@SerializedName("NcfWarmtewisselaarOk")
	open var ncfWarmtewisselaarOk : Int? = null
	@SerializedName("NcfCvDrempelUitgevoerd")
	open var ncfCvDrempelExecuted : Int? = null

	@SerializedName("NcfCvDrempelOk")
	open var ncfCvDrempelOk : Int? = null
	@SerializedName("NcfCvDoorstromingUitgevoerd")
	open var ncfCvDoorstromingExecuted : Int? = null
	@SerializedName("NcfCvDoorstromingOk")
	open var ncfCvDoorstromingOk : Int? = null
	@SerializedName("NcfCvWarmtewisselaarUitgevoerd")
	open var ncfCvWarmtewisselaarExecuted : Int? = null
	@SerializedName("NcfCvWarmtewisselaarOk")
	open var ncfCvWarmtewisselaarOk : Int? = null
	@SerializedName("NcfTapwaterwisselaarUitgevoerd")
	open var ncfTapwaterwisselaarExecuted : Int? = null
	@SerializedName("NcfTapwaterwisselaarOk")
	open var ncfTapwaterwisselaarOk : Int? = null

	/**
	 * Defaults to 0, and Realm primary keys must be unique, so each record needs its own
	 * idProvided before it is written to the database.
	 */
	@PrimaryKey
	open var idProvided : Long = 0

	open var dwellingIdentifier : String? = null

	/**
	 * Kept as the raw strings received, with no parsing into a date type here.
	 */
	var createdAtServer : String? = null
	var updatedAtServer: String? = null

	// Flags are stored as 1 (yes) or 2 (no)
	fun setBooleanValue(inputValue: Boolean) : Int{
		// The result is returned, not stored, so the caller must assign it to a flag field. For
		// example, setBooleanValue(false) returns 2, and storing that in cleaningBurnerOk makes
		// areCleaningsChecked return false.
		return when (inputValue) {
			true -> 1
			false -> 2
		}
	}

	fun areCleaningsChecked() : Boolean{
		// Returns true only when all ten fields equal exactly 1. A 2, a leftover default 0 or a
		// null in any of them gives false. Kotlin's == on the Int? fields compares values and
		// returns false for null without throwing. For example, a new object fails at
		// cleaningBurnerOk, which is still 0.
		return (cleaningBurnerOk == 1
				&& cleaningHeaterOk == 1
				&& cleaningPassageExecuted == 1
				&& cleaningPassageOk == 1
				&& cleaningHeaterExecuted == 1
				&& cleaningAccessiblePartsExecuted == 1
				&& cleaningAccessiblePartsOk == 1
				&& cleaningBurnerProtocol == 1
				&& cleaningCvProtocol == 1
				&& cleaningFlowProtocol == 1)
	}
}
