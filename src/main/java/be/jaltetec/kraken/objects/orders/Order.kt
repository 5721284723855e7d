/*
 * Gson-mapped order record with Dutch JSON keys that ties a description, order type number and
 * installation number to a client.
 */
package be.jaltetec.kraken.objects.orders

import be.jaltetec.kraken.objects.clients.Client
import com.google.gson.annotations.SerializedName

/**
 * orderType has no SerializedName, so Gson maps it under its property name; it defaults to null.
 */
data class Order(@SerializedName("Omschrijving") val description: String,
                 @SerializedName("TypeNr") val orderTypeNumber: Int,
                 val orderType: OrderType? = null,
                 @SerializedName("MachineNr") val installationNumber: Int,
                 @SerializedName("ClientId") val mobileId: String,
                 @SerializedName("Klant") val client: Client)
