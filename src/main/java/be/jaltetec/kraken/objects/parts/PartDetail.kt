/*
 * Holds a part detail record that Gson maps from keys such as Nr; every field has a default, so it
 * can be built with no arguments.
 */
package be.jaltetec.kraken.objects.parts

import be.jaltetec.kraken.objects.Status
import be.jaltetec.kraken.objects.Timestamp
import com.google.gson.annotations.SerializedName

data class PartDetail (
    @SerializedName("Nr") var number: Int = 0,
    @SerializedName("PartNr") var partNumber: Int = 0,
    @SerializedName("Amount") var amount: Double? = null,
    @SerializedName("Status") var status: Status? = null,
    @SerializedName("Timestamp") var timestamp: Timestamp? = null
) {

    /**
     * Copies field by field; the copy shares the same status and timestamp objects rather than
     * duplicating them.
     */
    constructor(copy: PartDetail) : this(copy.number, copy.partNumber, copy.amount, copy.status, copy.timestamp)

}
