/*
 * Extension helpers for activities: reading a package's version code, preparing a file and content
 * URI for a camera capture, and checking a runtime permission and asking for it when it is not
 * granted. takePicture relies on the passed view model for both the file name and the FileProvider
 * authority, then hands the URI to the supplied launcher. hasPermission reports only the state at
 * the moment of the call. Any request it starts is answered later through the activity's
 * permission result callback, under the given request code.
 */
package be.jaltetec.core.extensions

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.util.Log

import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.pm.PackageInfoCompat

import be.jaltetec.core.R
import be.jaltetec.core.attachment.IAttachmentViewModel

import java.io.File

/**
 * Returns the version code of the given package
 *
 * @return The package's version code, or 0 if the package is not found
 */
fun Activity.getVersionCode(packageName: String): Int {
    val pInfo = try {
        this.packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        Log.e("Core", Log.getStackTraceString(e))

        // Returning here exits the whole function, so a package that is not installed yields 0
        // instead of a version.
        return 0
    }

    // The long version code is narrowed to Int, so only its low 32 bits are kept.
    return PackageInfoCompat.getLongVersionCode(pInfo).toInt()
}

fun AppCompatActivity.takePicture(
    handler: IAttachmentViewModel?,
    fileRegistration: ActivityResultLauncher<Uri>,
    extraFileName: String? = null
) {
    val storageDir = "photo"
    val relativeDir = "/Android/data/be.jaltetec.core/pictures"
    val directory =
        File(
            baseContext.getAccessibleDirectory(
                storageDir,
                relativeDir
            )
        )

    if (!directory.exists()) {
        directory.mkdirs()
    }
    val fileName = handler?.generateFileName(
        folderPath = directory.path,
        extension = ".jpg",
        extraFileName = extraFileName
    )

    val newFile = File(directory.path, fileName!!)

    // FileProvider only issues a URI when the authority matches a provider declared in the
    // manifest and the file lies under one of that provider's configured paths; otherwise it
    // throws IllegalArgumentException.
    val outputFileUri = FileProvider.getUriForFile(
        this,
        handler!!.authority,
        newFile
    )

    try {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri)
        }
        // The launcher receives the output URI; an exception raised while launching is only
        // printed, and the function returns normally.
        fileRegistration.launch(outputFileUri)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Activity.hasPermission(
    permissionWanted: String,
    @StringRes rationaleId: Int,
    permissionRequest: Int
): Boolean {
    val isPermissionGranted =
        ContextCompat.checkSelfPermission(
            this,
            permissionWanted
        ) == PackageManager.PERMISSION_GRANTED

    if (!isPermissionGranted) {
        // A rationale is due when the user has denied the permission before without blocking
        // further requests; the dialog then explains why, and only its positive button goes on to
        // request.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionWanted)) {
            AlertDialog.Builder(this).setMessage(rationaleId)
                .setTitle(R.string.permission_title)
                .setPositiveButton(R.string.yes) { dialog, _ ->
                    askPermission(permissionWanted, permissionRequest)
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.no) { dialog, _ -> dialog.cancel() }
                .show()
        } else {
            // When no rationale is due, for example on the first ask, the system request is made
            // straight away.
            askPermission(permissionWanted, permissionRequest)
        }
    }

    // This is the result of the check made before any request, so false means the caller must wait
    // for the permission result that carries permissionRequest.
    return isPermissionGranted
}

private fun Activity.askPermission(permissionWanted: String, permissionRequest: Int) {
    ActivityCompat.requestPermissions(this, arrayOf(permissionWanted), permissionRequest)
}
