/*
 * Describes one certificate row in a query result, read by Gson from JSON using the key named in
 * each @SerializedName.
 */
package be.jaltetec.kraken.objects.certificates

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Gson fills fields by reflection, so certificateNumber and date can still end up null despite
 * their non-null types if the JSON lacks those keys. installationType is the only var, so it can
 * be changed after parsing.
 */
data class CertificateOverview(
    @SerializedName("Number") val certificateNumber: String,
    @SerializedName("Date") val date: Date,
    @SerializedName("Brand") val brand: String?,
    @SerializedName("Type") val type: String?,
    @SerializedName("Name") val name: String?,
    @SerializedName("Phone") val phone: String?,
    @SerializedName("PostalCode") val postalCode: String?,
    @SerializedName("City") val city: String?,
    @SerializedName("Remark") val remark: String?,
    @SerializedName("MachineNr") val machineNumber: Int?,
    @SerializedName("CertiNr") val oldIceNumber: Int?,
    @SerializedName("IceNr") val iceNumber: Int?,
    @SerializedName("ImaNr") val imaNumber: Int?,
    @SerializedName("IcoNr") val icoNumber: Int?,
    @SerializedName("CcEntityId") val ccEntityId: Int?,
    @SerializedName("Nr") val number: Int?,
    @SerializedName("MachineType") var installationType: Int
)
