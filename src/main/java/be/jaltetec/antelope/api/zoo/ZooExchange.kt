/*
 * Pairs a ZooFile payload with a client id for sending. The extension starts as subway, and
 * callers may overwrite it, as ZooParamReport does with paramreport.
 */
package be.jaltetec.antelope.api.zoo

import com.google.gson.annotations.SerializedName

class ZooExchange(iceCube: ZooFile?, clientId: String?) {

    @SerializedName("QueueId")
    @Suppress("unused")
    var queueId = 0
        private set

    @SerializedName("ClientId")
    var clientId: String? = clientId

    @SerializedName("Extension")
    var extension = "subway"

    @SerializedName("ZooFile")
    var file: ZooFile? = iceCube
}
