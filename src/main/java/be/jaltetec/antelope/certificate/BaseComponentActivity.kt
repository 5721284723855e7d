package be.jaltetec.antelope.certificate

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import be.jaltetec.antelope.R
import be.jaltetec.antelope.utils.extensions.toast
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import timber.log.Timber

/**
 * Base of the Compose part screens of a certificate: holds the part's view model, asks to save on
 * back, gates the next step on completeness and offers the shared top bar and info PDF.
 */
abstract class BaseComponentActivity : AppCompatActivity() {

    /** Set by the subclass in onCreate before its content is composed. */
    @get:JvmName("vmProperty")
    @set:JvmName("vmProperty")
    lateinit var vm: ActivityViewModel

    fun getVm(): ActivityViewModel = vm

    fun setVm(viewModel: ActivityViewModel) {
        vm = viewModel
    }

    /** What the screen does once its part is saved and complete. */
    abstract fun nextAction()

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        askSave { super.onBackPressed() }
    }

    /**
     * Moves the pager one page on, on the caller's frame clock (a composition's scope), else on the
     * UI dispatcher's: lifecycleScope has none of its own.
     */
    @OptIn(ExperimentalPagerApi::class)
    open suspend fun nextPage(vm: ActivityViewModel, pagerState: PagerState) =
        withContext(coroutineContext[MonotonicFrameClock] ?: AndroidUiDispatcher.Main) {
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
    }

    fun performNextAction(complete: Boolean, action: () -> Unit) {
        if (vm.hasImportantChanges())
            askClear(action, true)
        else
            lifecycleScope.launch { performNextAction(complete = complete, nextAction = action) }
    }

    fun askSave(action: () -> Unit) {
        if (vm.hasChanges())
            AlertDialog.Builder(this)
                .setTitle(R.string.base_dialog_title)
                .setMessage(R.string.base_dialog_text)
                .setPositiveButton(R.string.base_dialog_ok) { dialog, _ ->
                    vm.isComplete()
                    lifecycleScope.launch { askSave(function = action) }
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.base_dialog_nok) { dialog, _ ->
                    action()
                    dialog.dismiss()
                }
                .setNeutralButton(R.string.base_dialog_neutral) { dialog, _ -> dialog.cancel() }
                .show()
        else
            action()
    }

    fun askClear(action: () -> Unit, checkCompletion: Boolean) {
        AlertDialog.Builder(this)
            .setTitle(R.string.base_dialog_important_title)
            .setMessage(R.string.base_dialog_important_text)
            .setPositiveButton(R.string.base_dialog_important_ok) { dialog, _ ->
                vm.clearImportantInformation()
                lifecycleScope.launch {
                    askClear(checkCompletion, action)
                    withContext(Dispatchers.Main) { dialog.dismiss() }
                }
            }
            .setNegativeButton(R.string.base_dialog_important_nok) { dialog, _ ->
                action()
                dialog.dismiss()
            }
            .setNeutralButton(R.string.base_dialog_important_neutral) { dialog, _ -> dialog.cancel() }
            .show()
    }

    /** Copies the raw PDF to the cache and hands it to a viewer through the FileProvider. */
    fun openPdf(pdf: Int) {
        lifecycleScope.launch {
            try {
                val file = withContext(Dispatchers.IO) {
                    File.createTempFile("tmp", ".pdf", cacheDir).also { tmp ->
                        tmp.deleteOnExit()
                        resources.openRawResource(pdf).use { input ->
                            tmp.outputStream().use { input.copyTo(it) }
                        }
                    }
                }
                val uri = FileProvider.getUriForFile(
                    this@BaseComponentActivity, "be.jaltetec.antelope.provider", file
                )
                startActivity(Intent().apply {
                    action = Intent.ACTION_VIEW
                    setDataAndType(uri, "application/pdf")
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_GRANT_READ_URI_PERMISSION
                })
            } catch (ex: ActivityNotFoundException) {
                toast(getString(R.string.no_pdf_reader))
            } catch (ex: Exception) {
                toast(getString(R.string.unknown_error))
                Timber.e(ex)
            }
        }
    }

    /**
     * The top bar of a part screen: back, title and either the standard options (info PDF in
     * Brussels, finish or next page) after additionalOptions, or alternativeOptions alone.
     */
    @Composable
    fun OptionzMenu(
        title: String,
        additionalOptions: @Composable (() -> Unit)? = null,
        alternativeOptions: @Composable (() -> Unit)? = null,
        pagerState: PagerState? = null,
    ) {
        Surface(color = MaterialTheme.colors.primary, elevation = 4.dp) {
            ConstraintLayout(Modifier.fillMaxWidth()) {
                OptionsMenuConstraintContent(
                    this, {}, this@BaseComponentActivity, title,
                    additionalOptions, alternativeOptions, pagerState
                )()
            }
        }
    }
}
