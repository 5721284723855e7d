/*
 * Holds the criteria for a certificate query, which Gson writes as JSON under the key named in
 * each @SerializedName.
 */
package be.jaltetec.kraken.objects.certificates

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only clientIds lacks a default, so callers must pass it. Gson drops null fields unless
 * serializeNulls is set, so unset criteria are usually left out. Description defaults to an empty
 * string, so it is still sent.
 */
data class CertificateFilter(
    @SerializedName("KlantNr") val clientNumber: Int? = null,
    @SerializedName("Volgnummer") val identification: String? = null,
    @SerializedName("DatumVan") val dateStart: Date? = null,
    @SerializedName("DatumTot") val dateEnd: Date? = null,
    @SerializedName("AdresNr") val addressNumber: Int? = null,
    @SerializedName("OpdrachtNr") val orderNumber: Int? = null,
    @SerializedName("MachineNr") val installationNumber: Int? = null,
    @SerializedName("CCMachineNr") val ccInstallationNumber: Int? = null,
    @SerializedName("FuelType") val fuelType: Int? = null,
    @SerializedName("PdaNrs") val clientIds: List<String>,
    @SerializedName("Description") val description: String? = "",
    @SerializedName("FromMobile") val fromWeb: Boolean = true
)
