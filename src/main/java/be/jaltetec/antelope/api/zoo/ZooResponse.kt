/*
 * Gson model of a server reply that may nest further ZooResponse objects and carries a Ticket,
 * whose validity isValidTicket checks against the current time.
 */
package be.jaltetec.antelope.api.zoo

import com.google.gson.annotations.SerializedName
import java.util.Date

class ZooResponse {

    @SerializedName("ErrorResponse")
    var error: ZooError? = null

    @SerializedName("Files")
    var iceCubes: List<ZooExchange>? = null

    @SerializedName("Ordernummer")
    var orderNumber: String? = null

    @SerializedName("QueueId")
    var queueId = 0

    @SerializedName("ResultCode")
    var resultCode = 0

    @SerializedName("Ticket")
    var ticket: Ticket? = null
        private set

    @SerializedName("ZooResponses")
    var responses: MutableList<ZooResponse> = ArrayList()

    /**
     * Returns true only when the ticket exists, both dates are set, it is flagged valid and
     * activated, and now lies between from and to inclusive. For example, a ticket whose to date
     * was yesterday returns false.
     */
    fun isValidTicket(): Boolean {
        val ticket = ticket ?: return false
        val from = ticket.validFrom
        val to = ticket.validTo
        if (from != null && to != null) {
            val now = Date()
            return (ticket.valid
                    && ticket.activated
                    && now >= from
                    && now <= to)
        }
        return false
    }

    /**
     * Result codes for add and delete outcomes: add codes are in the tens and delete codes in the
     * twenties.
     */
    companion object {
        const val ADD_OK = 10
        const val DEL_OK = 20
        const val ADD_NOK = 13
        const val ADD_NOK_DOUBLE = 15
        const val DEL_NOK = 23
    }
}
