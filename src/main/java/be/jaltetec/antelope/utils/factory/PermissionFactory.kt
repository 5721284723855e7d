/*
 * Checks a runtime permission and, when it is missing, requests it, first showing a rationale
 * dialog when Android reports that one should be shown. The outcome of a request arrives later in
 * the activity's onRequestPermissionsResult under the permissionRequest code. Callers should
 * therefore act right away only on a true return.
 */
package be.jaltetec.antelope.utils.factory

import android.app.Activity
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import be.jaltetec.antelope.R

object PermissionFactory {

    fun checkPermission(activity: Activity, permissionWanted: String, rationaleId: Int, permissionRequest: Int): Boolean {
        when {
            ContextCompat.checkSelfPermission(
                activity,
                permissionWanted
            ) == PackageManager.PERMISSION_GRANTED -> {
                return true
            }
            // Typically true after the user has already denied once. OK in the dialog triggers the
            // request, and the negative button closes the dialog without asking.
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionWanted) -> {
                AlertDialog.Builder(activity)
                    .setMessage(rationaleId)
                    .setTitle(R.string.picture_dialog_permission_title)
                    .setPositiveButton(R.string.picture_dialog_permission_ok) { dialog, _ ->
                        askPermission(activity, permissionWanted, permissionRequest)
                        dialog.dismiss()
                    }.setNegativeButton(R.string.picture_dialog_permission_nok) { dialog, _ ->
                        dialog.cancel()
                    }.show()

            }
            else -> {
                askPermission(activity, permissionWanted, permissionRequest)
            }
        }
        // Reached on both the rationale path and the direct request path, since neither grants the
        // permission synchronously.
        return false
    }

    private fun askPermission(activity: Activity, permissionWanted: String, permissionRequest: Int) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(permissionWanted),
            permissionRequest
        )

    }


}
