/*
 * Gson-mapped wrapper that pairs an optional Order with group ids, an installation number, an
 * immediate-send flag and an execution date.
 */
package be.jaltetec.kraken.objects.orders

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Both order and executionDate are nullable, so readers must handle either being absent.
 */
data class OrderCreationFactory(@SerializedName("Opdracht") val order: Order?,
                                @SerializedName("GroupId") val groupId: Int,
                                @SerializedName("GroupRecId") val groupRecId: Int,
                                @SerializedName("MachineNr") val installationNumber: Int,
                                @SerializedName("SendImmediately") val sendImmediately: Boolean,
                                @SerializedName("UitvoerDatum") val executionDate: Date?
)
