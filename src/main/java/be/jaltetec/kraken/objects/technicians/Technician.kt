/*
 * Maps a technician record to and from JSON through Gson. Each @SerializedName sets the JSON key a
 * property is read from and written to, so changing an annotation string breaks the mapping even
 * when the property name stays the same. Only number, description and clientId are non-nullable,
 * and every other field may be null. The V_, B_ and W_ key prefixes feed the flanders, brussels
 * and wallonia properties.
 */
package be.jaltetec.kraken.objects.technicians

import be.jaltetec.kraken.objects.Timestamp
import com.google.gson.annotations.SerializedName

/**
 * Equality, hashCode and copy from the data class cover all 29 constructor properties, including
 * timestamp and the link flags. As a result, two records that differ in one flag are unequal. Each
 * Boolean flag has three states: true, false, or null when the key is absent or null.
 */
data class Technician(
        @SerializedName("Nr") val number: Int,
        @SerializedName("Omschrijving") val description: String,
        @SerializedName("PdaNr") val clientId: String,
        @SerializedName("V_G1") val flandersG1: String?,
        @SerializedName("V_G2") val flandersG2: String?,
        @SerializedName("V_G3") val flandersG3: String?,
        @SerializedName("V_L") val flandersL: String?,
        @SerializedName("V_V") val flandersV: String?,
        @SerializedName("B_G1") val brusselsG1: String?,
        @SerializedName("B_G2") val brusselsG2: String?,
        @SerializedName("B_L") val brusselsL: String?,
        @SerializedName("W_G1") val walloniaG1: String?,
        @SerializedName("W_G2") val walloniaG2: String?,
        @SerializedName("W_L") val walloniaL: String?,
        @SerializedName("Schoorsteenveger") val chimney: String?,
        @SerializedName("B_Verwarmingsinstallateur") val brusselsHeatingInstallator: String?,
        @SerializedName("B_EPBAdviseur") val brusselsPEBAdvisor: String?,
        @SerializedName("Seal") val seal: String?,
        @SerializedName("Penguin") val penguin: String?,
        @SerializedName("Email") val email: String?,
        @SerializedName("Functie") val function: String?,
        @SerializedName("Timestamp") val timestamp: Timestamp?,
        @SerializedName("B_G1_Linked") val brusselsGas1Linked: Boolean?,
        @SerializedName("B_G2_Linked") val brusselsGas2Linked: Boolean?,
        @SerializedName("B_L_Linked") val brusselsLiquidLinked: Boolean?,
        @SerializedName("B_Verwarmingsinstallateur_Linked") val brusselsInstallerLinked: Boolean?,
        @SerializedName("B_EPBAdviseur_Linked") val brusselsAdvisorLinked: Boolean?,
        @SerializedName("B_EPBAdviseurType2_Linked") val brusselsAdvisorT2Linked: Boolean?,
        @SerializedName("B_Identificatienummer") val brusselsIdentifier: String?
)
