/*
 * Adds Activity helpers. navigate starts activity T with an order id under the ORDER_ID extra, and
 * the orderId property reads that id back in the started activity, so both must use the same key.
 * hideKeyboard hides the input method through the window insets controller. checkUpdate asks the
 * Play update service whether an update exists and starts an immediate update flow when one does.
 */
package be.jaltetec.antelope.utils.extensions

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import timber.log.Timber

/**
 * Both sharedView and transitionName must be given for a shared-element scene transition; if
 * either is null the activity starts with no options bundle.
 */
inline fun <reified T : Activity> Activity.navigate(orderId: Long, sharedView: View? = null, transitionName: String? = null) {
	val intent = Intent(this, T::class.java)
	intent.putExtra("ORDER_ID", orderId)

	val options: ActivityOptionsCompat? = if (sharedView != null && transitionName != null)
		ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedView, transitionName)
	else null

	ActivityCompat.startActivity(this, intent, if (options != null) options.toBundle() else null)
}

/**
 * Returns 0 when the intent has no ORDER_ID extra, so a stored 0 cannot be told apart from a
 * missing id.
 */
val Activity.orderId: Long
	get() = this.intent.getLongExtra("ORDER_ID", 0L)

fun Activity.hideKeyboard() {
	WindowInsetsControllerCompat(window, window.decorView)
		.hide(WindowInsetsCompat.Type.ime())
}

/**
 * Errors thrown while creating the manager or registering listeners are logged as warnings.
 * Failures of the asynchronous info query reach the failure listener and are logged as errors.
 */
fun AppCompatActivity.checkUpdate() {
	try {
		val updateManager = AppUpdateManagerFactory.create(this)

		// Task that resolves to the current update information.
		val appUpdateInfoTask = updateManager.appUpdateInfo

		// Starts an immediate update when one is available.
		appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
			when (appUpdateInfo.updateAvailability()) {
				// Every other availability state does nothing. The update result comes back to the
				// activity under request code 2.
				UpdateAvailability.UPDATE_AVAILABLE -> {
					// Request the update.
					updateManager.startUpdateFlowForResult(
						// Pass the info returned by 'getAppUpdateInfo()'.
						appUpdateInfo,
						AppUpdateType.IMMEDIATE,
						// The current activity making the update request.
						this,
						// Request code of this update request.
						2
					)
				}
			}
		}.addOnFailureListener { Timber.e(it) }
	} catch (ex: Exception) {
		Timber.w(ex)
	}
}
