/*
 * Gson-mapped request that applies one order type to a list of installation numbers, with an
 * optional description, remark and client id.
 */
package be.jaltetec.kraken.objects.orders

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * By default the order is sent immediately, and its execution date is the moment the object is
 * built.
 */
data class OrderInformation(@SerializedName("MachineNrs") val installationNumbers: List<Int>,
                            @SerializedName("Omschrijving") val description: String? = null,
                            @SerializedName("OpdrachtType") val orderType: Int,
                            @SerializedName("Opmerking") val remark: String? = null,
                            @SerializedName("ClientId") val clientId: String? = null,
                            @SerializedName("SendImmediately") val sendImmediately: Boolean = true,
                            @SerializedName("UitvoerDatum") val executionDate: Date = Date())
