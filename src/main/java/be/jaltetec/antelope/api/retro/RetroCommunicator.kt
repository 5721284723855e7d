/*
 * Adapts the RetroCalls endpoints into simpler calls for the rest of the app, mostly turning null
 * credentials into empty strings before the request is built. Callback variants run the request on
 * an RxJava IO thread and hand the listener either the response with a null error, or a null
 * response with the error, on the Android main thread. Suspend variants return the ZooResponse
 * directly and let failures escape as exceptions to the calling coroutine. Receiving endpoints use
 * RetroTalker.receivingCalls and sending endpoints use RetroTalker.sendingCalls, which differ in
 * how ZooFile values are converted.
 */
package be.jaltetec.antelope.api.retro

import be.jaltetec.antelope.api.zoo.ZooExchange
import be.jaltetec.antelope.api.zoo.ZooResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

object RetroCommunicator {

    fun activate(clientId: String?,
                 password: String?,
                 fireBaseId: String?,
                 newLogin: Boolean,
                 listener: (ZooResponse?, Throwable?) -> Unit) {

        // subscribeOn puts the network call on the IO scheduler wherever it sits in the chain,
        // while observeOn moves both callbacks to the main thread, so the listener may touch UI.
        // The last two arguments are passed explicitly as 2 and 10, the same values as the
        // interface defaults.
        RetroTalker.receivingCalls
                .activate(clientId ?: "", password ?: "", fireBaseId ?: "", newLogin, 2, 10)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response -> listener.invoke(response, null) },
                        { e -> listener.invoke(null, e) })
    }

    suspend fun activate(clientId: String?,
                                  password: String?,
                                  fireBaseId: String?,
                                  newLogin: Boolean): ZooResponse {

        return RetroTalker.receivingCalls
                .activateV2(clientId ?: "", password ?: "", fireBaseId ?: "", newLogin, 2, 10)
    }

    /**
     * Arguments arrive as clientId, password, authKey, fireBaseId but are forwarded in interface
     * order, with fireBaseId before authKey. Nulls are not replaced, so Retrofit omits those query
     * parameters instead of sending them empty.
     */
    fun updateTicket(clientId: String?, password: String?, authKey: String?, fireBaseId: String?, listener: (ZooResponse?, Throwable?) -> Unit) {
        RetroTalker.receivingCalls.updateTicket(clientId, password, fireBaseId, authKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response -> listener.invoke(response, null) },
                        { e -> listener.invoke(null, e) })
    }

    suspend fun updateTicket(clientId: String?, password: String?, authKey: String?, fireBaseId: String?): ZooResponse {
        return RetroTalker.receivingCalls.updateTicketV2(clientId, password, fireBaseId, authKey)
    }

    fun send(clientId: String?,
             password: String?,
             authKey: String?,
             fireBaseId: String?,
             dataToDeliver: List<ZooExchange>?,
             listener: (ZooResponse?, Throwable?) -> Unit) {

        RetroTalker.sendingCalls.send(authKey ?: "", password ?: "", clientId ?: "", fireBaseId ?: "", dataToDeliver ?: ArrayList())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response -> listener.invoke(response, null) },
                        { e -> listener.invoke(null, e) })
    }

    /**
     * Both the result and any error are discarded, so the caller gets no signal of whether the
     * status was delivered.
     */
    fun report(clientId: String?, password: String?, authKey: String?, zooResponse: ZooResponse) {
        RetroTalker.sendingCalls.report(authKey ?: "", password ?: "", clientId ?: "", zooResponse)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { _ -> })
    }

    /**
     * The listener gets true whenever an HTTP response comes back, whatever its status code,
     * because the endpoint returns Response<Void>. It gets false only with a thrown error such as
     * a network failure.
     */
    fun log(clientId: String?, password: String?, authKey: String?,
            fireBaseId: String?, severity: Int, message: String,
            stackTrace: String, listener: (Boolean, Throwable?) -> Unit) {

        RetroTalker.sendingCalls.log(
                authKey ?: " ",
                password ?: "",
                clientId ?: "",
                fireBaseId ?: "",
                severity,
                message,
                stackTrace)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { _: Response<Void> -> listener.invoke(true, null) },
                        { e -> listener.invoke(false, e) })
    }

    suspend fun fetch(clientId: String?, password: String?, authKey: String?, dataType: String): ZooResponse {
        return RetroTalker.receivingCalls.fetch(
                authKey ?: "",
                password ?: "",
                clientId ?: "",
                dataType)
    }

}
