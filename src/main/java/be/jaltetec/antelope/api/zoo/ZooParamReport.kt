/*
 * Reports parameters to the server. reportParams first saves them to the local Realm store, then
 * wraps each one as a ZooParamReport inside a ZooExchange and sends the whole batch with the
 * login's credentials.
 */
package be.jaltetec.antelope.api.zoo

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.api.retro.RetroCommunicator
import be.jaltetec.antelope.login.Login
import be.jaltetec.antelope.parameter.Parameter
import be.jaltetec.antelope.utils.extensions.paramModel
import com.google.gson.annotations.SerializedName
import java.util.Date

class ZooParamReport(@SerializedName("Value") var value: String, @SerializedName("Result") var result: Int, @SerializedName("Id") var id: Int): ZooFile() {

    @SerializedName("fileType")
    @Suppress("unused")
    val fileType = "paramreport"

    @SerializedName("CreationDate")
    var creationDate = Date()


    companion object {
        suspend fun reportParams(params: List<Parameter>, ticket: Login) {
            // An empty list returns before Realm is opened or anything is sent.
            if (params.isEmpty()) return
            val realm = DefaultRealmProvider().openRealm()
            try {
                realm.paramModel().save(params)
            } finally {
                realm.close()
            }
            params.map { it ->
                val exchange = ZooExchange(ZooParamReport(it.value ?: "", 1, it.parameterId.toInt()), ticket.user)
                exchange.extension = "paramreport"
                exchange
            }.let {
                // The completion callback ignores both arguments, so the outcome of the send is
                // not checked here.
                RetroCommunicator.send(ticket.user, ticket.password, ticket.authKey, ticket.token, it) { _, _ ->
                }
            }
        }
    }
}
