/*
 * Base activity that lets subclasses add an attachment from the camera, a document picker or the
 * image gallery, with the subclass supplying viewModel. Both result launchers are fields, so they
 * are registered while the activity is being constructed, before it starts. A camera result is
 * found through viewModel.attachmentPath. Picker and gallery results are turned into a file by
 * getFileFromURI using extraParams. Each route ends in addAttachment, whose callback either shows
 * a too-big toast or invokes listener.
 */
package be.jaltetec.core.attachment

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.MediaStore

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import be.jaltetec.core.R
import be.jaltetec.core.extensions.getFileFromURI
import be.jaltetec.core.extensions.hasPermission
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.core.extensions.takePicture
import be.jaltetec.core.extensions.toast

import java.io.File

abstract class CoreAttachmentActivity : AppCompatActivity() {
    abstract val viewModel: IAttachmentViewModel
    /**
     * Set only by chooseFromGallery; addFile leaves it as it is, so a document picked after a
     * gallery pick reuses the last gallery params.
     */
    var extraParams: String? = null
    /**
     * Called after an attachment is added and not reported as too big.
     */
    var listener: (() -> Unit)? = null

    private val picture =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess: Boolean ->
            if (isSuccess) {
                // A success with a blank path, a missing file or a zero-length file is dropped
                // without notice.
                val path = viewModel.attachmentPath
                if (path.isNotNullOrBlank()) {
                    val file = File(path!!)
                    if (file.exists()) {
                        if (file.length() > 0) {
                            viewModel.addAttachment(file, this@CoreAttachmentActivity) { tooBig ->
                                if (tooBig) toast(getString(R.string.file_too_big))
                                else listener?.invoke()
                            }
                        }
                    }
                }
            }
        }

    private val fileRegistration =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // A result with no data URI, or a URI that yields no file, adds nothing.
                getFileFromURI(result.data?.data, extraParams)
                    ?.let { file ->
                        viewModel.addAttachment(file, this@CoreAttachmentActivity) { tooBig ->
                            if (tooBig) toast(getString(R.string.file_too_big))
                            else listener?.invoke()
                        }
                    }
            }
        }

    /**
     * Params are joined with "_", so ("order", "12") gives "order_12". Nothing is launched when
     * hasPermission returns false.
     */
    protected fun takePicture(vararg params: String) {
        if (hasPermission(Manifest.permission.CAMERA, R.string.camera, 0)) {
            takePicture(viewModel, picture, params.joinToString("_"))
        }
    }

    protected fun addFile(type: String = "*/*") {
        if (hasPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                R.string.external_storage,
                0
            )
        ) {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                this.type = type
            }
            try {
                // When no activity can handle the chooser, the catch below shows a toast instead
                // of crashing.
                fileRegistration.launch(Intent.createChooser(intent, "Select a file to upload"))
            } catch (ex: ActivityNotFoundException) {
                toast(getString(R.string.install_file_manager))
            }
        }
    }

    protected fun chooseFromGallery(vararg params: String) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // Stored before launching so the result callback can pass it to getFileFromURI; unlike the
        // other two routes, no permission check runs first.
        extraParams = params.joinToString("_")
        intent.type = "image/*"
        fileRegistration.launch(intent)
    }
}
