/*
 * A Realm-stored technician record whose fields are filled from JSON keys named by Gson's
 * SerializedName, holding approval numbers per region code ("V", "W", "B") and per fuel or gas
 * class, plus per-region link flags. getAppropriateNumber picks the one number that fits a given
 * fuel type, gas type and region, and setAppropriateLinked records a link flag for the same kind
 * of combination. Region codes are matched as exact single-letter strings, so any other spelling
 * falls through to the default branches.
 */
package be.jaltetec.antelope.technician

import android.util.Log
import be.jaltetec.antelope.certificate.boiler.GasType
import be.jaltetec.antelope.certificate.fuel.FuelTypes
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class Technician : RealmObject {

    /**
     * Primary key for Realm, so each stored Technician needs a distinct id; it stays 0 until the
     * "Nr" value is read in.
     */
    @PrimaryKey
    @SerializedName("Nr")
    var id = 0

    @SerializedName("Omschrijving")
    var name: String? = null

    @SerializedName("Functie")
    var function: String? = null

    @SerializedName("Email")
    var mail: String? = null

    @SerializedName("V_G1")
    var approvalFlandersG1: String? = null

    @SerializedName("V_G2")
    var approvalFlandersG2: String? = null

    @SerializedName("V_L")
    var approvalFlandersFluid: String? = null

    @SerializedName("W_G1")
    var approvalWalloonG1: String? = null

    @SerializedName("W_G2")
    var approvalWalloonG2: String? = null

    @SerializedName("W_L")
    var approvalWalloonFluid: String? = null

    @SerializedName("B_G1")
    var approvalBrusselsG1: String? = null

    @SerializedName("B_G2")
    var approvalBrusselsG2: String? = null

    @SerializedName("B_L")
    var approvalBrusselsFluid: String? = null

    @SerializedName("B_Identificatienummer")
    var brusselsIdentificationNumber: String? = null

    @SerializedName("B_L_Linked")
    var brusselsLiquidLinked: Boolean? = null

    @SerializedName("B_G1_Linked")
    var brusselsGas1Linked: Boolean? = null

    @SerializedName("B_G2_Linked")
    var brusselsGas2Linked: Boolean? = null

    @SerializedName("B_Verwarmingsinstallateur_Linked")
    var brusselsInstallerLinked: Boolean? = null

    @SerializedName("B_EPBAdviseur_Linked")
    var brusselsAdvisorLinked: Boolean? = null

    @SerializedName("B_EPBAdviseurType2_Linked")
    var brusselsAdvisorT2Linked: Boolean? = null

    @SerializedName("V_L_Linked")
    var flandersLiquidLinked: Boolean? = null

    @SerializedName("V_G1_Linked")
    var flandersGas1Linked: Boolean? = null

    @SerializedName("V_G2_Linked")
    var flandersGas2Linked: Boolean? = null

    @SerializedName("Lm")
    var lastModified: RealmInstant? = null

    /**
     * Always returns nine entries, nulls included, in the order Brussels, Flanders, Walloon, each
     * as fluid, G2, G1; brusselsIdentificationNumber is not part of it.
     */
    fun getNumbers(): List<String?> = listOf(approvalBrusselsFluid, approvalBrusselsG2, approvalBrusselsG1, approvalFlandersFluid, approvalFlandersG2, approvalFlandersG1, approvalWalloonFluid, approvalWalloonG2, approvalWalloonG1)

    // Only the Flemish link flags are stored; other regions and fuel types are ignored.
    fun setAppropriateLinked(fuelType: Int?, gasType: Int?, region: String, linked: Boolean?) {
        // A null or unmatched fuelType leaves every flag unchanged.
        when (fuelType) {
            FuelTypes.GAS.value -> {
                // G1 is tested before G2, so a gas type found in both lists counts as G1; one
                // found in neither sets nothing.
                when (gasType) {
                    in GasType.g1Values() -> {
                        when (region) {
                            "V" -> flandersGas1Linked = linked
                        }
                    }
                    in GasType.g2Values() -> {
                        when (region) {
                            "V" -> flandersGas2Linked = linked
                        }
                    }
                }
            }
            FuelTypes.LIQUID.value -> {
                when (region) {
                    "V" -> flandersLiquidLinked = linked
                }
            }
        }
    }

    /**
     * Gives null when the combination is not handled, "" when the region is handled but its number
     * is unset, and "/" for solid fuel outside Brussels. For example, gas with a G2 value in "W"
     * returns approvalWalloonG2, or "" if that is null.
     */
    fun getAppropriateNumber(fuelType: Int?, gasType: Int?, region: String): String? {
        val number = when (fuelType) {
            FuelTypes.GAS.value -> {
                when (gasType) {
                    in GasType.g1Values() -> {
                        when (region) {
                            "V" -> {
                                approvalFlandersG1 ?: ""
                            }
                            "W" -> {
                                approvalWalloonG1 ?: ""
                            }
                            "B" -> {
                                // Brussels always returns the identification number rather than a
                                // per-class approval, and does so for every fuel type it handles.
                                brusselsIdentificationNumber ?: ""
                            }
                            else -> {
                                null
                            }
                        }
                    }
                    in GasType.g2Values() -> {
                        when (region) {
                            "V" -> {
                                approvalFlandersG2 ?: ""
                            }
                            "W" -> {
                                approvalWalloonG2 ?: ""
                            }
                            "B" -> {
                                brusselsIdentificationNumber ?: ""
                            }
                            else -> {
                                null
                            }
                        }
                    }
                    else -> {
                        // A gas fuel type whose gasType is null or in neither list gives null,
                        // whatever the region.
                        null
                    }
                }
            }
            FuelTypes.LIQUID.value -> {
                when (region) {
                    "V" -> {
                        approvalFlandersFluid ?: ""
                    }
                    "W" -> {
                        approvalWalloonFluid ?: ""
                    }
                    "B" -> {
                        brusselsIdentificationNumber ?: ""
                    }
                    else -> {
                        null
                    }
                }
            }
            // Solid fuel has no unknown-region case: any region other than "B", even an unexpected
            // code, yields "/" instead of null.
            FuelTypes.SOLID.value -> {
                when (region) {
                    "B" -> {
                        brusselsIdentificationNumber ?: ""
                    }
                    else -> {
                        "/"
                    }
                }
            }
            else -> {
                null
            }
        }
        // Logs the chosen value at debug level, including null results, before returning it.
        Log.d(Technician::class.java.simpleName, "getAppropriateNumber() = $number")
        return number
    }

    companion object {
        /**
         * Brussels registrations are capped at 7 characters and every other value, null included,
         * at 50. For example, "B" gives 7 while "V" or null gives 50.
         */
        fun getMaxRegistrationLength(region: String?) = if (region == "B") 7 else 50
    }
}
