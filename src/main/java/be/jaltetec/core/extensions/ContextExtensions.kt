/*
 * Extension functions on Context that wrap common Android tasks: reading a device list from a
 * content provider, launching browsers, the Play Store and activities, showing dialogs and toasts,
 * checking network, packages and permissions, and resolving files and storage directories. Each
 * function stands alone and keeps no shared state. The exception is the storage helpers: both
 * getPath overloads go through getAccessibleDirectory, which picks the base folder by Android
 * version, and then create the folder if it is missing.
 */
package be.jaltetec.core.extensions

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import be.jaltetec.core.R
import be.jaltetec.core.utils.ExternalDevice

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.Locale

/**
 * Get list of active external devices
 */
fun Context.fetchAvailableDevices(): List<ExternalDevice> {
    val devices: MutableList<ExternalDevice> = ArrayList()
    val databaseUri = Uri.parse("content://be.instamobile.panda.providers.devices/devices")
    // A null cursor skips the block, so the caller gets an empty list rather than an error.
    val cursor = contentResolver.query(databaseUri, null, null, null, null)
    cursor?.use {
        // getColumnIndexOrThrow throws IllegalArgumentException when the provider lacks any of
        // these four columns, so one missing column fails the whole call.
        val nameColumn = cursor.getColumnIndexOrThrow("name")
        val intentUriColumn = cursor.getColumnIndexOrThrow("intent_uri")
        val typeColumn = cursor.getColumnIndexOrThrow("type")
        val iconUriColumn = cursor.getColumnIndexOrThrow("icon_uri")
        while (cursor.moveToNext()) {
            val name = cursor.getString(nameColumn)
            val intentUri = cursor.getString(intentUriColumn)
            val type = cursor.getString(typeColumn)
            val iconUri = cursor.getString(iconUriColumn)
            devices.add(ExternalDevice(name, intentUri, type, iconUri))
        }
    }
    return devices
}

/**
 * Open a web browser on given URL
 */
fun Context.openURL(url: String) {
    ContextCompat.startActivity(this, Intent(Intent.ACTION_VIEW, Uri.parse(url)), null)
}

/**
 * Open Google Play Store on the given package, or in a Browser
 */
fun Context.openPlayStore(packageName: String) {
    try {
        // The setPackage call limits the market URI to the Play Store app; if that app is absent,
        // startActivity throws and the https page is opened instead.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        intent.setPackage("com.android.vending")
        startActivity(intent)
    } catch (anfe: ActivityNotFoundException) {
        startActivity(Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        ))
    }
}

/**
 * Check if a package exists on the system and is enabled
 */
fun Context.isPackageEnabled(packageName: String): Boolean {
    return try {
        // Flag 0 asks for no extra metadata; an uninstalled package throws NameNotFoundException,
        // which is mapped to false.
        val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
        applicationInfo.enabled
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * Returns the Activity context or null
 */
fun Context.getActivity(): AppCompatActivity? {
    var currentContext = this
    // Unwraps the wrapper chain one baseContext at a time until an AppCompatActivity appears; a
    // plain non-wrapper base such as the application context ends the loop with null.
    while (currentContext is ContextWrapper) {
        if (currentContext is AppCompatActivity) {
            return currentContext
        }
        currentContext = currentContext.baseContext
    }
    return null
}

/**
 * Starts an other activity
 */
fun Context.openActivity(openActivity: Class<*>) {
    // Comparing the runtime class of the caller with the target means calling this from inside the
    // target activity does nothing.
    if (this::class.java != openActivity) {
        val activityIntent = Intent(this, openActivity)
        // REORDER_TO_FRONT brings an existing instance of the activity forward instead of stacking
        // a new copy.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(activityIntent)
    }
}
/**
 * Show a question dialog with ok and cancel buttons
 */
fun Context.showQuestionDialog(
        @StringRes text: Int,
        @StringRes title: Int,
        @StringRes okResource: Int = R.string.dialog_text_ok,
        @StringRes nokResource: Int = R.string.dialog_text_nok,
        listener: (Boolean) -> Unit
) {
    AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(okResource) { di, _ ->
                listener.invoke(true)
                di.dismiss()
            }
            .setNegativeButton(nokResource) { di, _ ->
                listener.invoke(false)
                di.cancel()
            }
            .show()
}

/**
 * Simply check for the connectivity
 */
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network the result is false straight away.
    val network = connectivityManager.activeNetwork ?: return false
    val activeNetwork = connectivityManager.getNetworkCapabilities(network)

    // When capabilities come back null, each elvis yields true, so the function reports connected;
    // with capabilities present, it is true only if one of the Wi-Fi, cellular, ethernet or
    // Bluetooth transports is present.
    return activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: true ||
            activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: true ||
            activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ?: true ||
            activeNetwork?.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ?: true
}

/**
 * Display toast message from resource
 * @param messageResource ID for message resource
 * @param length Length of display
 */
fun Context.toast(@StringRes messageResource: Int, length: Int = Toast.LENGTH_LONG) {
    val message = this.getString(messageResource)
    Toast.makeText(this, message, length).show()
}
/**
 * Display toast message
 * @param message Message to show
 * @param length Length of display
 */
fun Context.toast(message: String, length: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, message, length).show()
}

/**
 * Returns a File for the given URI; content URIs are copied to a temporary file in the cache directory
 */
fun Context.getFileFromURI(uri: Uri?, prefix: String? = null): File? {
    return when (uri?.scheme?.lowercase(Locale.ENGLISH)) {
        ContentResolver.SCHEME_CONTENT -> {
            // The whole stream is read into memory before anything is written.
            val fileBytes = contentResolver.openInputStream(uri)?.use { it.readBytes() }
            // The extension comes from the MIME type the resolver reports for the URI, for example
            // image/png gives png.
            val extension = MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(contentResolver.getType(uri))
            val fileTemp = File.createTempFile(
                    prefix.fillWith("_", 3),
                    ".$extension",
                    cacheDir
            )
            // The temp file in the cache directory is only marked for deletion when the JVM exits,
            // so callers should not expect it to disappear sooner.
            fileTemp.deleteOnExit()
            val outputStream: OutputStream = FileOutputStream(fileTemp)
            val bufferedOutputStream = BufferedOutputStream(outputStream)
            bufferedOutputStream.write(fileBytes)
            bufferedOutputStream.flush()
            bufferedOutputStream.close()
            fileTemp
        }
        // For file URIs no copy is made and the original file is returned; null URIs and any other
        // scheme give null.
        ContentResolver.SCHEME_FILE -> File(uri.path!!)
        else -> null
    }
}

/**
 * Resolves the storage directory, creates it and its parents if needed, and returns its path even
 * when mkdirs fails.
 */
fun Context.getPath(type: String, path: String): String {
    val dir = File(getAccessibleDirectory(type, path))
    val returnPath = dir.path ?: ""
    if (!dir.exists()) {
        dir.mkdirs()
    }
    return returnPath
}

fun Context.getPath(type: String): String {
    // Same as the overload above, but passes "/IM/" as the subpath, which only matters below
    // Android Q.
    val dir = File(getAccessibleDirectory(type, "/IM/"))
    val returnPath = dir.path ?: ""
    if (!dir.exists()) {
        dir.mkdirs()
    }
    return returnPath
}

/**
 * Returns a directory the app can write to, depending on the Android version
 */
fun Context.getAccessibleDirectory(type: String, path: String): String {
    return when {
        // On Android R and later the folder is type under internal filesDir; on Q it is the
        // app-specific external folder for type; older versions use path under public external
        // storage.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
            filesDir.path + "/" + type
        }
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
            getExternalFilesDir(type)!!.path
        }
        else -> Environment.getExternalStorageDirectory().toString() + "/" + path
    }
}

fun Context.hasPermission(permissionType: String): Boolean {
    return ContextCompat.checkSelfPermission(
            this,
            permissionType
    ) == PackageManager.PERMISSION_GRANTED
}
