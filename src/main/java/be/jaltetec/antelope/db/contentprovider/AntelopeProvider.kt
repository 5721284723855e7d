/*
 * Lets other apps read and write login, parameter, order, signer and installation data through a
 * ContentProvider. Each of insert, update, delete, getType and query matches the URI's encoded
 * path exactly against the companion constants. JSON payloads and keys come from ContentValues,
 * using positions in the columns array. Repository suspend calls run inside runBlocking, so every
 * call finishes its writes before it returns. Login writes and deletes also enable or disable
 * LoginActivity through PackageManager, and query hands back repository cursors or an empty
 * MatrixCursor.
 */
package be.jaltetec.antelope.db.contentprovider

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import be.jaltetec.antelope.DefaultRealmProvider
import be.jaltetec.antelope.api.RealmInstantTypeAdapter
import be.jaltetec.antelope.certificate.Certification
import be.jaltetec.antelope.certificate.address.Address
import be.jaltetec.antelope.db.Machine
import be.jaltetec.antelope.login.Login
import be.jaltetec.antelope.login.LoginActivity
import be.jaltetec.antelope.login.LoginRepository
import be.jaltetec.antelope.order.Order
import be.jaltetec.antelope.order.OrderRepository
import be.jaltetec.antelope.overview.Overview
import be.jaltetec.antelope.parameter.Parameter
import be.jaltetec.antelope.technician.TechnicianRepository
import be.jaltetec.antelope.utils.extensions.paramModel
import be.jaltetec.antelope.utils.extensions.toDate
import be.jaltetec.core.extensions.isValid

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import io.realm.kotlin.types.RealmInstant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking

import timber.log.Timber

/**
 * Dispatches on the URI path only; selection and selectionArgs are used just by the order delete
 * and by the order and signer queries.
 */
class AntelopeProvider : ContentProvider() {
    private val job = SupervisorJob()

    private val scope = CoroutineScope(Dispatchers.IO + job)

    /**
     * Keys read by position: 0 is the order's external number, 1 is the JSON payload, 2 is the
     * login flag or the signer name, and 4 is the optional billing address JSON; index 0 is also
     * the only selection that order delete accepts.
     */
    private val columns =
        arrayOf(
            "orderNumber",
            "jsonObject",
            "value",
            "signature",
            "billingAddress",
            "device",
            "completed"
        )

    /**
     * Appends a result segment to the URI: the login id, the number of parameters, or the stored
     * order's id. If values is null, the path is unknown, an order is rejected or parsing throws,
     * the default from the next line is returned.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        var newURI = Uri.withAppendedPath(uri, "")

        // Rebuilt on every call, with a fixed date pattern and a RealmInstant adapter so the date
        // fields in the login and certification JSON can be read.
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            .registerTypeAdapter(RealmInstant::class.java, RealmInstantTypeAdapter())
            .create()

        values?.let { contentValues ->
            when (uri.encodedPath) {
                LOGIN -> {
                    val data = gson.fromJson(
                        contentValues.getAsString(columns[1]),
                        Login::class.java
                    )
                    // getAsBoolean gives null when the key is missing or can't be read as a
                    // boolean, and null then takes the enabling branch below.
                    data.integratedApplication = contentValues.getAsBoolean(columns[2])

                    // Blocks the binder thread until the login is stored, so a query right after
                    // this call sees it.
                    runBlocking {
                        LoginRepository.saveLogin(data)
                    }

                    val packageManager: PackageManager = context!!.packageManager
                    val componentName = ComponentName(context!!, LoginActivity::class.java)

                    // An integrated login disables LoginActivity; false or null turns it back on.
                    // DONT_KILL_APP keeps the process running while the component changes.
                    if (data.integratedApplication == true) {
                        packageManager.setComponentEnabledSetting(
                            componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    } else {
                        packageManager.setComponentEnabledSetting(
                            componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }

                    newURI = Uri.withAppendedPath(uri, data.id.toString())
                }

                PARAM -> {
                    // The anonymous TypeToken subclass keeps the generic element type, which a
                    // plain class literal would lose, so Gson builds Parameter objects and not
                    // maps.
                    val type = object : TypeToken<ArrayList<Parameter>?>() {}.type

                    val data: List<Parameter> = Gson().fromJson(
                        contentValues.getAsString(columns[1]),
                        type
                    )

                    // An empty list never opens a realm, but the returned URI still gets the
                    // segment "0".
                    if (data.isNotEmpty()) {
                        runBlocking {
                            // A realm opened here belongs to this call only and is closed in
                            // finally, even when save throws.
                            val realm = DefaultRealmProvider().openRealm()
                            try {
                                realm.paramModel().save(data)
                            } finally {
                                realm.close()
                            }
                        }
                    }

                    newURI = Uri.withAppendedPath(uri, data.size.toString())
                }

                ORDER -> {
                    val order = Order()
                    try {
                        order.certification = gson.fromJson(
                            contentValues.getAsString(columns[1]),
                            Certification::class.java
                        )

                        // A postcode that isn't numeric throws NumberFormatException, which the
                        // IllegalArgumentException handler below catches, so nothing is saved. A
                        // missing postcode reaches let as null, because the call is let and not
                        // ?.let.
                        order.certification?.installatieAdres?.postcode?.trim()
                            ?.toInt().let { postcode ->
                                if (Address.getRegion(postcode) == "X") return newURI

                                order.externalNumber = contentValues.getAsString(columns[0]) ?: ""
                                order.overview = Overview().apply {
                                    column1row1 = order.certification?.installatieAdres?.postcode ?: ""
                                    column1row2 =
                                        order.certification?.installatieAdres?.gemeente ?: ""
                                    column2row1 = order.certification?.hoofdAdres?.naam ?: ""
                                }
                                // The id is set to 0 before saving; the URI below uses whatever id
                                // the order holds after OrderRepository.save.
                                order.id = 0

                                // Boilers sent under apiBoilers are appended to ketels, so they
                                // are stored with the order.
                                if (order.certification?.apiBoilers != null)
                                    order.certification?.ketels?.addAll(order.certification?.apiBoilers!!)

                                // The region is computed a second time from the same trimmed
                                // postcode and stored on the certification.
                                order.certification?.gewest = Address.getRegion(
                                    order.certification?.installatieAdres?.postcode?.trim()?.toInt()
                                )

                                runBlocking {
                                    OrderRepository.save(order)

                                    // The technician is saved on its own after the order, inside
                                    // the same blocking block.
                                    if (order.certification?.technician != null)
                                        TechnicianRepository.saveTechnician(order.certification?.technician!!)
                                }

                                newURI = Uri.withAppendedPath(uri, order.id.toString())
                            }
                    }  catch (e: IllegalArgumentException) {
                        Timber.d(e)
                    } catch (e: java.lang.Exception) {
                        Timber.e(e)
                    }
                }

                else -> Timber.w("Insert of ${uri.encodedPath} is not yet implemented")
            }
        }

        return newURI
    }

    /**
     * Returns 1 for a login; 1, 0 or -1 for an order; 0 or 1 for signer and installation; and 0
     * for an unknown path or null values.
     */
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int {
        val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            .registerTypeAdapter(RealmInstant::class.java, RealmInstantTypeAdapter())
            .create()

        // Null values skip the when entirely, and the final line turns the null into 0.
        val formattedValues = values?.let { contentValues ->
            when (uri.encodedPath) {
                // Does the same work as the login insert, but reports 1 whatever the save did.
                LOGIN -> {
                    val data = gson.fromJson(
                        contentValues.getAsString(columns[1]),
                        Login::class.java
                    )
                    data.integratedApplication = contentValues.getAsBoolean(columns[2])

                    runBlocking {
                        LoginRepository.saveLogin(data)
                    }

                    val packageManager: PackageManager = context!!.packageManager
                    val componentName = ComponentName(context!!, LoginActivity::class.java)

                    if (data.integratedApplication == true) {
                        packageManager.setComponentEnabledSetting(
                            componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    } else {
                        packageManager.setComponentEnabledSetting(
                            componentName,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }

                    1
                }

                ORDER -> {
                    // Finds the order by the external number in column 0; an unknown number gives
                    // 0.
                    val data = OrderRepository.getFromExternalNumber(
                        contentValues.getAsString(columns[0]), copyFromRealm = true
                    )

                    if (data != null) {
                        // update data
                        val address = Gson().fromJson(
                            contentValues.getAsString(columns[1]),
                            Address::class.java
                        )

                        val billingAddressValue = contentValues.getAsString(columns[4])

                        try {
                            // Addresses change only while the certification's completed date isn't
                            // valid; a completed order is left alone and 0 is returned.
                            if (!data.certification?.completed?.toDate().isValid()) {
                                data.certification?.installatieAdres?.type = 10
                                data.certification?.hoofdAdres?.type = 0
                                data.certification?.installatieAdres?.updateAddress(address)

                                // With no billing address sent, the main address copies the
                                // installation address only when addressEqual is true. Otherwise
                                // the billing JSON replaces the main address.
                                if (billingAddressValue.isNullOrBlank()) {
                                    if (data.certification?.addressEqual == true)
                                        data.certification?.hoofdAdres?.updateAddress(address)
                                } else {
                                    data.certification?.hoofdAdres?.updateAddress(
                                        Gson().fromJson(
                                            billingAddressValue,
                                            Address::class.java
                                        )
                                    )
                                }

                                // An installation address without an external id resets both
                                // validation flags.
                                if (data.certification?.installatieAdres?.externalId == null) {
                                    data.certification?.addressValidated = false
                                    data.certification?.validated = false
                                }

                                runBlocking {
                                    if (OrderRepository.save(data) > 0) 1 else 0
                                }
                            } else 0
                        } catch (ex: Address.RegionDifferentException) {
                            -1
                        }
                    } else 0
                }

                SIGNER -> {
                    // Stays 0 when the order is missing, the signature is already completed, or
                    // save reports nothing stored.
                    var dataUpdated = 0
                    val data = OrderRepository.getFromExternalNumber(
                        contentValues.getAsString(columns[0]), copyFromRealm = true
                    )

                    if (data != null) {
                        if (data.certification?.handtekeningInformatie?.completed == true) 0
                        else {
                            // Column 2 carries the signer's name, and it is written only while the
                            // signature info is not completed.
                            data.certification?.handtekeningInformatie?.naamOndertekenaar =
                                contentValues.getAsString(
                                    columns[2]
                                )

                            runBlocking {
                                if (OrderRepository.save(data) > 0) dataUpdated++
                            }
                        }
                    }

                    dataUpdated
                }

                INSTALLATION -> {
                    var dataUpdated = 0
                    val data = OrderRepository.getFromExternalNumber(
                        contentValues.getAsString(columns[0]), copyFromRealm = true
                    )

                    if (data != null) {
                        var changed = false
                        // An order with a valid completed date is never changed, so this branch
                        // returns 0 for it.
                        val valid = data.certification?.completed?.toDate().isValid()

                        if (!valid)
                            // Each boiler whose toestel matches the device JSON, as judged by
                            // Machine.convertToDevice, is marked not completed.
                            data.certification?.ketels?.forEach {
                                if (Machine.convertToDevice(
                                        contentValues.getAsString(columns[1]),
                                        it.toestel
                                    )
                                ) {
                                    it.stooktoestelCompleted = false
                                    changed = true
                                }
                            }

                        // The order is saved only if at least one boiler changed, so a call with
                        // no match writes nothing.
                        if (changed)
                            runBlocking {
                                if (OrderRepository.save(data) > 0) dataUpdated++
                            }
                    }

                    dataUpdated
                }

                else -> {
                    Timber.w("Update of ${uri.encodedPath} is not yet implemented")
                    0
                }
            }
        }

        return formattedValues ?: 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        var result = 0

        when (uri.encodedPath) {
            // Clears the stored login and always turns LoginActivity back on, reporting 1.
            LOGIN -> {
                runBlocking {
                    LoginRepository.clearLogin()
                }

                val packageManager: PackageManager = context!!.packageManager
                packageManager.setComponentEnabledSetting(
                    ComponentName(context!!, LoginActivity::class.java),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
                result = 1
            }

            ORDER -> {
                // Orders are deleted only when the selection is exactly "orderNumber";
                // selectionArgs goes to deleteOrders unchanged, and its return value becomes the
                // result.
                if (selection == columns[0]) {
                    runBlocking {
                        result = OrderRepository.deleteOrders(selectionArgs)
                    }
                } else Timber.w("Delete of $selection is not yet implemented")
            }

            else -> Timber.w("Delete of ${uri.encodedPath} is not yet implemented")
        }

        return result
    }

    /**
     * Returns a plain label per path; installation, param and unknown paths all give "X".
     */
    override fun getType(uri: Uri): String {
        return when (uri.encodedPath) {
            SIGNER -> "SIGNER"
            LOGIN -> "LOGIN"
            ORDER -> "ORDER"
            else -> "X"
        }
    }

    /*
    * Will show a new table with all the data queried (possibly several rows)
    * */
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
    ): Cursor {
        // A cursor with no columns, returned whenever a branch yields nothing or throws.
        var cursor: Cursor = MatrixCursor(arrayOf())

        try {
            when (uri.encodedPath) {
                // A null projection throws here; the generic handler below catches it, and the
                // caller gets the empty cursor.
                LOGIN -> cursor = LoginRepository.getLogin(projection!!)
                // A null result from the repository keeps the empty fallback cursor.
                ORDER -> cursor = OrderRepository.getOrders(
                    projection, selectionArgs
                ) ?: cursor
                SIGNER -> cursor = OrderRepository.getOrderSignature(
                    projection, selectionArgs
                ) ?: cursor
                else -> Timber.w("$selection is not yet implemented")
            }
        } catch (e: SelectionArgsException) {
            // Logs only the selection, without the exception, and the caller gets the empty
            // cursor.
            Timber.e("Error while querying for $selection")
        } catch (e: Exception) {
            Timber.e(e)
        }

        return cursor
    }

    /**
     * Does no setup; each operation gets its repositories or realm at the moment it needs them.
     */
    override fun onCreate(): Boolean {
        return false
    }

    /**
     * The paths are compared with the whole encodedPath, so they need the leading slash, and a URI
     * with any extra segment matches none of them.
     */
    companion object {
        private const val INSTALLATION = "/installation"
        private const val LOGIN = "/login"
        private const val ORDER = "/order"
        private const val SIGNER = "/signer"
        private const val PARAM = "/param"
    }
}
