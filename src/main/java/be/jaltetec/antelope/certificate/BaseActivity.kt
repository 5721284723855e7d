/*
 * Abstract base activity whose subclasses share menu setup, save and discard prompts and the
 * opening of a bundled PDF. All of it goes through the shared viewModel, which must be assigned
 * before the menu is built because onCreateOptionsMenu reads viewModel.order straight away. Each
 * save path runs saveInformation in lifecycleScope and only continues (finish, next step, leaving)
 * on the main thread when the save returns true, and in some paths only when isComplete also
 * holds. Back and up presses both pass through askSave, so leaving with unsaved changes always
 * asks first.
 */
package be.jaltetec.antelope.certificate

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.view.Display
import android.view.Menu
import android.view.MenuItem
import android.view.Surface
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import be.jaltetec.antelope.R
import be.jaltetec.antelope.utils.extensions.toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import kotlin.io.readBytes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@Suppress("UNUSED_PARAMETER")
abstract class BaseActivity : AppCompatActivity() {

    open lateinit var viewModel: ActivityViewModel

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val certification: Certification?= viewModel.order.certification
        // The Brussels menu is added only when gewest is exactly "B"; a null certification skips
        // it.
        if (certification?.gewest == "B") {
            menuInflater.inflate(R.menu.menu_brussels, menu)
        }
        // A tablet at rotation 0 or 180 gets the save item, while a phone, or a tablet at 90 or
        // 270, gets the next item instead.
        if(resources.getBoolean(R.bool.isTablet) && getRotation() == Configuration.ORIENTATION_PORTRAIT) {
            menuInflater.inflate(R.menu.menu_save, menu)
        } else {
            menuInflater.inflate(R.menu.menu_next, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            // Up navigation is routed through onBackPressed so it gets the same save prompt, and
            // it consumes the event here.
            android.R.id.home -> {
                onBackPressed()
                return true
            }


            R.id.action_info -> {
                openPdf(R.raw.brussels_info)
            }

            R.id.action_save -> {
                // Completeness is read before saving, and the activity closes only if both the
                // save succeeds and the data was complete.
                lifecycleScope.launch {
                    val complete = viewModel.isComplete()
                    if (viewModel.saveInformation() && complete){
                        withContext(Dispatchers.Main) {
                            finish()
                        }
                    }
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Leaving is wrapped as a callback, so it happens only after the user saves or discards;
        // the neutral button keeps the activity open.
        askSave { super.onBackPressed() }
    }

    private fun openPdf(resource: Int) {
        // The stream is opened on the calling thread, but it is read and closed on the io thread
        // inside map.
        val test = this.resources.openRawResource(resource)
        val path = Observable.just(test)
        path.doOnNext {  }
            .subscribeOn(Schedulers.io())
            .map {
                // Copy the raw resource into a temporary file so it can be shared through the FileProvider
                val tmpFile = File.createTempFile("tmp", ".pdf", cacheDir).also {
                    it.deleteOnExit()
                }
                // use closes the raw resource stream once its whole content is in memory.
                val b = it.use { s -> s.readBytes() }
                FileOutputStream(tmpFile).use { out ->
                    out.write(b)
                }

                tmpFile
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                try {
                    val pdf = it
                    // getUriForFile throws if no FileProvider is declared with this authority, and
                    // the generic catch below turns that into the unknown-error toast.
                    val uri = FileProvider.getUriForFile(this, "be.jaltetec.antelope.provider", pdf)
                    val intent = Intent().apply {
                        action = Intent.ACTION_VIEW
                        setDataAndType(uri, "application/pdf")
                        // The read grant lets the external viewer open the content URI of the
                        // private cache file.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }
                    startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    // Raised when no installed app can handle application/pdf.
                    toast(getString(R.string.no_pdf_reader))
                } catch (ex: Exception) {
                    toast(getString(R.string.unknown_error))
                    Timber.e(ex)
                }

            }, { ex ->
                toast(getString(R.string.unknown_error))
                // Errors from copying the resource on the io thread arrive here rather than in the
                // try block.
                Timber.e(ex)
            })
    }

    /**
     * When important changes exist, askClear takes over with completion checking on. Otherwise the
     * changes are saved, and nextAction runs only if the save succeeds and the caller passed
     * complete as true.
     */
    open fun performNextAction(complete: Boolean, nextAction: () -> Unit) {
        if (viewModel.hasImportantChanges())
            askClear(nextAction, true)
        else
            lifecycleScope.launch {
                if (viewModel.saveInformation() && complete){
                    withContext(Dispatchers.Main) {
                        nextAction()
                    }
                }
            }
    }

    open fun askSave(function: () -> Unit) {
        if (viewModel.hasChanges())
            // The dialog only appears when hasChanges is true; without changes, function runs at
            // once.
            AlertDialog.Builder(this)
                .setTitle(R.string.base_dialog_title)
                .setMessage(R.string.base_dialog_text)
                .setPositiveButton(R.string.base_dialog_ok) { dialog, which ->
                    viewModel.isComplete()
                    // The dialog is dismissed right away, and function runs later, only if the
                    // save returns true.
                    lifecycleScope.launch {
                        if (viewModel.saveInformation()) {
                            withContext(Dispatchers.Main) {
                                function()
                            }
                        }
                    }
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.base_dialog_nok) { dialog, which ->
                    function()
                    // Discard runs the continuation without saving anything.
                    dialog.dismiss()
                }
                .setNeutralButton(R.string.base_dialog_neutral) { dialog, which ->
                    dialog.cancel()
                }
                .show()
        else
            function()
    }

    fun askClear(function: () -> Unit, checkCompletion: Boolean) {
            // Unlike askSave, this prompt is always shown, whatever state the view model is in.
            AlertDialog.Builder(this)
                .setTitle(R.string.base_dialog_important_title)
                .setMessage(R.string.base_dialog_important_text)
                .setPositiveButton(R.string.base_dialog_important_ok) { dialog, which ->
                    viewModel.clearImportantInformation()
                    lifecycleScope.launch {
                        var complete = true
                        // With checkCompletion false, complete stays true, so only the save result
                        // decides whether function runs.
                        if (checkCompletion && !viewModel.isComplete())
                            complete = false
                        if (viewModel.saveInformation() && complete) {
                            withContext(Dispatchers.Main) {
                                function()
                            }
                        }
                        // The dialog is dismissed after the save whatever its result, so it stays
                        // visible while saving.
                        withContext(Dispatchers.Main) {
                            dialog.dismiss()
                        }
                    }
                }
                .setNegativeButton(R.string.base_dialog_important_nok) { dialog, which ->
                    function()
                    // Declining runs function without clearing or saving the important
                    // information.
                    dialog.dismiss()
                }
                .setNeutralButton(R.string.base_dialog_important_neutral) { dialog, which ->
                    dialog.cancel()
                }
                .show()
    }

    /**
     * Rotation 90 or 270 maps to landscape; rotation 0 or 180, or a missing display, maps to
     * portrait.
     */
    fun getRotation(): Int {
        val display: Display? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and above the activity's own display is used, and it can be null.
            this.display
        } else {
            @Suppress("DEPRECATION")
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay
        }
        return when(display?.rotation) {
            Surface.ROTATION_90 -> Configuration.ORIENTATION_LANDSCAPE
            Surface.ROTATION_270 -> Configuration.ORIENTATION_LANDSCAPE
            else -> Configuration.ORIENTATION_PORTRAIT
        }
    }

}
