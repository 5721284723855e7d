/*
 * Gson reads a ticket record from JSON into these properties, matched by their SerializedName
 * keys. Every property except the parameter list has a private setter, so code outside this class
 * can only read what deserialization filled in.
 */
package be.jaltetec.antelope.api.zoo

import be.jaltetec.antelope.parameter.Parameter
import com.google.gson.annotations.SerializedName
import java.util.Date

class Ticket {

    @SerializedName("Activated")
    var activated = false
        private set

    @SerializedName("AuthKey")
    var authKey: String? = null
        private set

    @SerializedName("From")
    var validFrom: Date? = null
        private set

    @SerializedName("Password")
    var password: String? = null
        private set

    /**
     * The property is a val, but Gson writes fields directly and can replace this empty list with
     * the parsed TicketParams array.
     */
    @SerializedName("TicketParams")
    val parameters: List<Parameter> = ArrayList()

    @SerializedName("To")
    var validTo: Date? = null
        private set

    @SerializedName("User")
    var user: String? = null
        private set

    @SerializedName("Valid")
    var valid = false
        private set
}
