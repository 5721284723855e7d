/*
 * Holds three optional numbers that Gson maps from DocNr, ActionNr and StocklineNr; any key
 * missing from the JSON stays null.
 */
package be.jaltetec.kraken.objects.documents

import com.google.gson.annotations.SerializedName

data class TreeRoot(
    @field:SerializedName("DocNr")
    val documentNumber: Int? = null,

    @field:SerializedName("ActionNr")
    val actionNumber: Int? = null,

    @field:SerializedName("StocklineNr")
    val stockLineNumber: Int? = null,

    )
