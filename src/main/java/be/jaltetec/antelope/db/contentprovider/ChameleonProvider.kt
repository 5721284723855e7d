/*
 * Installation, address and signer data are pushed to an external content provider through
 * ContentResolver.update, and a login query reports whether an integration flag is set. Every
 * public method first checks a custom permission, and isInstaCertIntegrated also needs the package
 * to have a launch intent. Exceptions are caught, logged with Timber and turned into a fixed
 * return value. The object holds no mutable state; it only shares the URI constants and the
 * Columns keys.
 */
package be.jaltetec.antelope.db.contentprovider

import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.core.content.ContextCompat
import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.address.Address
import be.jaltetec.antelope.certificate.boiler.Device
import be.jaltetec.antelope.db.Machine
import com.google.gson.Gson
import timber.log.Timber

object ChameleonProvider {

    /**
     * Order takes address and signer updates, installation takes machine updates, and login is
     * only queried.
     */
    private val kUriOrder = Uri.parse("content://be.jaltetec.chameleon.contentprovider/order")
    private val kUriInstallation =
        Uri.parse("content://be.jaltetec.chameleon.contentprovider/installation")
    private val kUriLogin = Uri.parse("content://be.jaltetec.chameleon.contentprovider/login")

    /**
     * Entry names are sent as column keys via .column, and their order sets the query projection,
     * so renaming or reordering changes what is sent and read. The entry for the "name" column is
     * name_, since an enum entry may not be called name.
     */
    private enum class Columns {
        orderNumber,
        jsonObject,
        name_,
        mail,
        value,
        billingAddress,
        device;

        // Only one trailing underscore is stripped, so name_ gives "name" while mail stays "mail".
        val column: String get() = name.removeSuffix("_")
    }

    /**
     * Returns the provider's update count. Without the permission, or on any exception, it returns
     * 0 and shows no toast.
     */
    fun updateMachine(context: Context, externalNumber: String?, toestel: Device): Int {
        try {
            return if (hasChameleonPermission(context)) {
                val values = ContentValues()
                values.put(Columns.orderNumber.column, externalNumber)
                // The device is converted with Machine.convert before Gson serializes it, so the
                // JSON follows Machine's fields.
                values.put(Columns.jsonObject.column, Gson().toJson(Machine.convert(toestel)))

                // The selection is null and selectionArgs carries the name of the column being
                // written.
                context.contentResolver.update(
                    kUriInstallation,
                    values,
                    null,
                    arrayOf(Columns.jsonObject.column)
                )
            } else {
                0
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return 0
    }

    /**
     * Returns the update count, or -1 when the permission is missing (after a toast) or when any
     * exception is thrown.
     */
    fun updateAddress(
        context: Context,
        externalNumber: String?,
        address: Address?,
        billingAddress: Address?
    ): Int {
        try {
            return if (hasChameleonPermission(context)) {
                // Each value falls back to "" when the address or the property is null, so the
                // object always has all eleven keys.
                val jsonAddress = """{
		"Street": "${address?.straat ?: ""}",
		"Number": "${address?.huisnummer ?: ""}",
		"Telephone": "${address?.telefoon ?: ""}",
		"Email": "${address?.mail ?: ""}",
		"PostalCode": "${address?.postcode ?: ""}",
		"City": "${address?.gemeente ?: ""}",
		"CustomerInstaNr": "${address?.clientNumber ?: ""}",
		"Mobile": "${address?.gsm ?: ""}",
		"InstaNr": "${address?.number ?: ""}",
		"LanguageNr": "${address?.taal ?: ""}",
		"Name": "${address?.naam ?: ""}"
	}"""

                // Same eleven-key layout, filled from billingAddress and sent under its own
                // column.
                val jsonBillingAddress = """{
		"Street": "${billingAddress?.straat ?: ""}",
		"Number": "${billingAddress?.huisnummer ?: ""}",
		"Telephone": "${billingAddress?.telefoon ?: ""}",
		"Email": "${billingAddress?.mail ?: ""}",
		"PostalCode": "${billingAddress?.postcode ?: ""}",
		"City": "${billingAddress?.gemeente ?: ""}",
		"CustomerInstaNr": "${billingAddress?.clientNumber ?: ""}",
		"Mobile": "${billingAddress?.gsm ?: ""}",
		"InstaNr": "${billingAddress?.number ?: ""}",
		"LanguageNr": "${billingAddress?.taal ?: ""}",
		"Name": "${billingAddress?.naam ?: ""}"
	}"""

                val values = ContentValues()
                values.put(Columns.orderNumber.column, externalNumber)
                values.put(Columns.billingAddress.column, jsonBillingAddress)
                values.put(Columns.jsonObject.column, jsonAddress)

                context.contentResolver.update(
                    kUriOrder,
                    values,
                    null,
                    arrayOf(Columns.jsonObject.column, Columns.billingAddress.column)
                )
            } else {
                Toast.makeText(context, context.getString(R.string.chameleon_no_permission), Toast.LENGTH_LONG).show()
                -1
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return -1
    }

    /**
     * Same return contract as updateAddress. Null name or mail values are stored as nulls in
     * ContentValues.
     */
    fun updateSigner(context: Context, externalNumber: String?, name: String?, mail: String?): Int {
        try {
            return if (hasChameleonPermission(context)) {
                val values = ContentValues()
                values.put(Columns.orderNumber.column, externalNumber)
                values.put(Columns.name_.column, name)
                values.put(Columns.mail.column, mail)

                context.contentResolver.update(
                    kUriOrder,
                    values,
                    null,
                    arrayOf(Columns.name_.column, Columns.mail.column)
                )
            } else {
                Toast.makeText(context, context.getString(R.string.chameleon_no_permission), Toast.LENGTH_LONG).show()
                -1
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return -1
    }

    /**
     * True only when the permission is held, the package has a launch intent, the query returns a
     * row and that row's column 4 equals "2".
     */
    fun isInstaCertIntegrated(context: Context): Boolean {
        return try {
            return if (hasChameleonPermission(context) && isChameleonInstalled(context)) {
                // The projection holds all seven column names in enum order: orderNumber,
                // jsonObject, name, mail, value, billingAddress, device.
                val projection = Columns.values().map { it.column }.toTypedArray()
                val cursor = context.contentResolver.query(kUriLogin, projection, "instacert", projection, null)
                // Short-circuiting returns false for a null or empty cursor before any read. Index
                // 4 in the projection is "value".
                val integrated = cursor != null && cursor.moveToFirst() && "2" == cursor.getString(4)
                cursor?.close()
                integrated
            } else {
                false
            }
        } catch (e: Exception) {
            // Failures are logged at wtf level and reported as not integrated.
            Timber.wtf(e)
            false
        }
    }

    /**
     * A package without a launcher activity counts as not installed.
     */
    private fun isChameleonInstalled(context: Context): Boolean {
        return context.packageManager
            .getLaunchIntentForPackage("be.jaltetec.chameleon") != null
    }

    /**
     * Every public method gates on this runtime permission check.
     */
    private fun hasChameleonPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            "be.jaltetec.antelope.WRITE_DATABASE"
        ) == PackageManager.PERMISSION_GRANTED
    }

}
