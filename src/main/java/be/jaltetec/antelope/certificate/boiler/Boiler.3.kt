/*
 * Holds one boiler's settings as a Realm-persisted object, with Gson mapping the Dutch JSON keys
 * onto integer code fields. Each Ignore-marked Value property is computed from its integer field
 * on every read, so changing the integer is what changes the enum it reports. Codes outside the
 * mapped range give null instead of throwing.
 */
package be.jaltetec.antelope.certificate.boiler

import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore

open class Boiler : RealmObject{

    @SerializedName("Identificatie")
    var identification: String? = null

    @SerializedName("Condensatie")
    var condensatie: Int = 0
    /**
     * Ignore keeps this derived property out of the Realm schema, so only the integer code is
     * stored.
     */
    @Exclude
    @Ignore
    var condensatieValue: BoilerCondensatie? = null
        get() {
            // Codes 0 to 2 map in order; for example condensatie = 2 gives CONDENSATION, and 5
            // gives null.
            val value : BoilerCondensatie? = when(condensatie) {
                0 -> BoilerCondensatie.NONE
                1 -> BoilerCondensatie.REGULATION
                2 -> BoilerCondensatie.CONDENSATION
                else -> null
            }
            return value
        }

    /**
     * Defaults to 1, unlike the code fields that default to 0, and has no enum mapping.
     */
    @SerializedName("AantalToestellen")
    var aantalToestellen : Int = 1
    @SerializedName("VerwarmingsSysteem")
    var verwarmingsSysteem : Int = 0
    @Exclude
    @Ignore
    var verwarmingsSysteemValue : BoilerVerwarmingsSysteem? = null
        get() {
            // For example verwarmingsSysteem = 3 yields COMBI, while a negative code yields null.
            val value : BoilerVerwarmingsSysteem? = when(verwarmingsSysteem) {
                0 -> BoilerVerwarmingsSysteem.SINGLE
                1 -> BoilerVerwarmingsSysteem.MULTIPLE
                2 -> BoilerVerwarmingsSysteem.CENTRALE
                3 -> BoilerVerwarmingsSysteem.COMBI
                else -> null
            }
            return value
        }
    @SerializedName("WarmteSysteem")
    var warmteSysteem : Int = 0
    @Exclude
    @Ignore
    var warmteSysteemValue : BoilerWarmteSysteem? = null
        get() {
            // Codes 0 to 6 are mapped; 7 or higher gives null.
            val value : BoilerWarmteSysteem? = when(warmteSysteem) {
                0 -> BoilerWarmteSysteem.NONE
                1 -> BoilerWarmteSysteem.VLOERVERWARMING_WATER
                2 -> BoilerWarmteSysteem.BASIS
                3 -> BoilerWarmteSysteem.LAGETEMPERATUUR
                4 -> BoilerWarmteSysteem.LAGETEMPERATUUR_WTW
                5 -> BoilerWarmteSysteem.LAGETEMPERATUUR_WTW_FD
                6 -> BoilerWarmteSysteem.REGRESSIE
                else -> null
            }
            return value
        }
    @SerializedName("WarmteAfgifte")
    var warmteAfgifte: Int = 0
    @Exclude
    @Ignore
    var warmteAfgifteValue : BoilerWarmteAfgifte? = null
        get() {
            // Because warmteAfgifte starts at 0, a new Boiler reports TEMP_NORMAAL before any data
            // is loaded.
            val value : BoilerWarmteAfgifte? = when(warmteAfgifte) {
                0 -> BoilerWarmteAfgifte.TEMP_NORMAAL
                1 -> BoilerWarmteAfgifte.TEMP_LAAG
                2 -> BoilerWarmteAfgifte.TEMP_CRITERIA
                else -> null
            }
            return value
        }
}
