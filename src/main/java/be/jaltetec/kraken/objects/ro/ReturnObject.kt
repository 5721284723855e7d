package be.jaltetec.kraken.objects.ro

import com.google.gson.annotations.SerializedName

/**
 * A returned item of a document or briefcase.
 */
open class ReturnObject(
    @SerializedName("Nr") var number: Int = 0,
    @SerializedName("Omschrijving") var description: String? = null,
    @SerializedName("Amount") var amount: Double? = null
) {
    constructor(copy: ReturnObject) : this(copy.number, copy.description, copy.amount)
}
