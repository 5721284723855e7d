/*
 * Serves orders from the realm database to callers and to cursor-based queries. Each method opens
 * its own realm through DefaultRealmProvider, works through orderModel or a realm query, and
 * closes the realm in a finally block, so no handle outlives a call. getOrderSignature and
 * getOrders turn selection strings such as "orderNumber == 42" into chained query filters. They
 * then copy each match out of the realm and pass it to createFromProjection, which adjusts the
 * copy's certification and builds one cursor row whose columns follow the projection names.
 */
package be.jaltetec.antelope.order

import android.database.MatrixCursor

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.api.retro.RetroCommunicator
import be.jaltetec.antelope.api.retro.RetroTalker
import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.db.contentprovider.SelectionArgsException
import be.jaltetec.antelope.login.LoginRepository
import be.jaltetec.antelope.utils.extensions.orderModel
import be.jaltetec.antelope.utils.extensions.toDate
import be.jaltetec.core.extensions.isValid

import io.realm.kotlin.ext.query
import io.realm.kotlin.types.RealmInstant

import timber.log.Timber

object OrderRepository {

    /**
     * The count grows once per array entry after each delete call, so it equals the array size
     * whatever delete found; a null array returns 0, and an exception from delete leaves the
     * method after the realm is closed.
     */
    suspend fun deleteOrders(externalOrderNumbers: Array<String>?): Int {
        var amountOfDeletions = 0
        val realm = DefaultRealmProvider().openRealm()
        try {
            externalOrderNumbers?.forEach {
                realm.orderModel().delete(it)
                amountOfDeletions++
            }
        } finally {
            realm.close()
        }
        return amountOfDeletions
    }


    suspend fun save(order: Order): Long {
        val realm = DefaultRealmProvider().openRealm()
        return try {
            realm.orderModel().save(order)
        } finally {
            realm.close()
        }
    }

    fun getFromId(id: Long): Order? {
        val realm = DefaultRealmProvider().openRealm()
        return try {
            // The copy is always requested here, so the returned order is detached and still
            // readable after the realm is closed below.
            realm.orderModel().getFromId(id, copyFromRealm = true)
        } finally {
            realm.close()
        }
    }

    fun getFromIdentifier(identifier: String, copyFromRealm: Boolean): Order? {
        val realm = DefaultRealmProvider().openRealm()
        return try {
            realm.orderModel().getFromIdentifier(identifier, copyFromRealm)
        } finally {
            realm.close()
        }

    }

    fun getFromExternalNumber(orderNumber: String, copyFromRealm: Boolean): Order? {

        val realm = DefaultRealmProvider().openRealm()
        return try {
            realm.orderModel().getFromExternalNumber(orderNumber, copyFromRealm)
        } finally {
            realm.close()
        }
    }

    @Throws(SelectionArgsException::class)
    fun getOrderSignature(projection: Array<String>?, selectionArgs: Array<String>?): MatrixCursor? {
        // Without a projection, the cursor has exactly the columns orderNumber and signature.
        var projection = projection ?: arrayOf("orderNumber", "signature")

        val realm = DefaultRealmProvider().openRealm()

        try {
            var query  = realm.query<Order>()

            // Arguments with neither operator are skipped. "!=" is checked first, so an argument
            // containing both operators is split on "!=".
            selectionArgs?.filter { it.contains("!=") || it.contains("==") }?.forEach {

                val op = when {
                    it.contains("!=")  -> "!="
                    else-> "=="

                }

                // For example "orderNumber == 42" gives ["orderNumber", "42"]; a value that itself
                // contains the operator yields three parts and is rejected.
                val splitted = it.split(op).map { it.trim() }
                if (splitted.size != 2)
                    throw SelectionArgsException(
                        "Arguments are not correctly formatted, not enough!"
                    )

                // Each call adds a filter to the query built so far, so several arguments must all
                // match. The value is bound as the string argument $0, never spliced into the
                // query text.
                query = query.query("${splitted[0]} $op $0", splitted[1])

            }

            val c = query.find()
            val cursor = MatrixCursor(projection)
            // With no match, a single placeholder row is still added: every column is null except
            // signature, which gets "-1", so a reader always finds one row.
            if (c.isNotEmpty() ) {

                c.forEach { order ->
                    val e = realm.copyFromRealm(order)
                    cursor?.addRow(createFromProjection(projection, e))
                }
            } else {
                val row = arrayOfNulls<Any>(projection.size)
                projection.forEachIndexed { index, value ->
                    if (value == "signature") {
                        row[index] = "-1"
                    }
                }

                cursor?.addRow(row)
            }

            return cursor
        } finally {
            realm.close()
        }
    }

    @Throws(SelectionArgsException::class)
    fun getOrders(projection: Array<String>?, selectionArgs: Array<String>?): MatrixCursor? {
        var projection = projection ?: arrayOf("orderNumber", "certificate")
        // The result stays null if an error is logged before the cursor is created.
        var cursor: MatrixCursor? = null
        try {
            val realm = DefaultRealmProvider().openRealm()

            try {
                var query  = realm.query<Order>()

                selectionArgs?.filter { it.contains("!=") || it.contains("==") }?.forEach {

                    val op = when {
                    it.contains("!=")  -> "!="
                    else-> "=="

                }

                val splitted = it.split(op).map { it.trim() }
                if (splitted.size != 2)
                    throw SelectionArgsException(
                    "Arguments are not correctly formatted, not enough!"
            )

                query = query.query("${splitted[0]} $op $0", splitted[1])

            }

                val c = query.find()
                // Unlike getOrderSignature, an empty result gives an empty cursor with no
                // placeholder row.
                cursor = MatrixCursor(projection)
                c.forEach {
                    val e = realm.copyFromRealm(it)
                    cursor?.addRow(createFromProjection(projection, e))
                }
            } finally {
                realm.close()
            }
        } catch (e: SelectionArgsException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e)
        }

        return cursor
    }

    /**
     * Works on a detached copy, so the adjustments below change only the object that feeds this
     * row.
     */
    private fun createFromProjection(projection: Array<String>, order: Order): Array<Any?> {
        if (order.certification != null){
            // Copies the ketels reference into apiBoilers so both fields expose the same boiler
            // list.
            order.certification?.apiBoilers = order.certification?.ketels
        }

        try {
            // For an order not yet completed, a completed signature step stamps the current time
            // as the completion. A shutdown protocol that is missing or not completed is cleared.
            if (order.certification?.completed == null) {

                if (order.certification?.handtekeningInformatie?.completed == true) {
                    order.certification?.completed = RealmInstant.now()
                }
                if (order.certification?.shutdownProtocol == null ||
                    order.certification?.shutdownProtocol?.completed!!.not()
                ) {
                    order.certification?.shutdownProtocol = null
                }
            }

            // Each row gets a freshly built DeviceInfo, replacing whatever was stored.
            order.certification?.deviceInfo = Certification.DeviceInfo()

            if (order.certification?.completed != null) {
                val installatieTaal = order.certification?.installatieAdres?.taal
                // A language of 0 on a completed certification triggers a report with both
                // addresses as JSON. The installation address then takes the billing address
                // language, or -1 if that is null.
                if (installatieTaal == 0) {
                    try {
                        val installdres = RetroTalker.sendingGson.toJson(order.certification?.installatieAdres)
                        val billingadres = RetroTalker.sendingGson.toJson(order.certification?.hoofdAdres)
                        val login = LoginRepository.login
                        val builder = StringBuilder("${login?.user} has a problem with language.")
                            .append("\n Billing: \n").append(billingadres)
                            .append("\n Install: \n").append(installdres)

                        RetroCommunicator.log(
                            login?.user,
                            login?.password,
                            login?.authKey,
                            login?.token,
                            5,
                            builder.toString(),
                            ""
                        ) { _, _ -> }
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                    order.certification?.installatieAdres?.taal = order.certification?.hoofdAdres?.taal ?: -1
                }
            }

        } catch (e: Exception) {
            Timber.e(e)
        }
        // Projection names that match none of the cases below leave their column null.
        val row = arrayOfNulls<Any>(projection.size)

        projection.forEachIndexed { index, value ->
            when (value) {
                "certificate" -> row[index] = order.certification
                "orderNumber" -> row[index] = order.number
                "jsonObject" -> row[index] = RetroTalker.sendingGson.toJson(order.certification)
                "completed" -> {
                    var end = "completed"
                    val certification = order.certification
                    val completed = order.certification?.completed
                    val completedDate = order.certification?.completed?.toDate()

                    // "completed" is reported only when the completion instant converts to a valid
                    // date. Otherwise the column reads "signable" or "uncompleted", depending on
                    // isSignable.
                    if (certification == null || completed == null || completedDate == null || !completedDate.isValid()) {
                        end = if (order.certification?.isSignable == true) {
                            "signable"
                        } else {
                            "uncompleted"
                        }
                    }
                    row[index] = end
                }

                "signature" -> {
                    // A non-signable order gets "-1", the same marker as the placeholder row of
                    // getOrderSignature.
                    if (order.certification?.isSignable == true) {
                        row[index] = order.certification?.handtekeningInformatie?.handtekeningKlant
                    } else {
                        row[index] = "-1"
                    }
                }
            }
        }
        return row
    }

}
