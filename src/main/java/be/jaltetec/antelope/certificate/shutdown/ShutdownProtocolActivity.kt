/*
 * Runs the screen where a shutdown protocol is checked off, signed by the client and the
 * technician, and saved before the flow moves on. onCreate builds the view model for the order id
 * passed in, binds the layout and wires the click handlers. Tapping a signature image opens a
 * drawing dialog. The drawn bitmap is base64-encoded and passed to setSignature, which stores it
 * on the view model and locks or unlocks the six checkboxes. The menu action and the next button
 * both call determineNextActions, which saves and, when complete, returns the next certificate
 * part to the caller.
 */
package be.jaltetec.antelope.certificate.shutdown

import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import be.jaltetec.antelope.R
import be.jaltetec.antelope.certificate.BaseActivity
import be.jaltetec.antelope.certificate.CertificatePart
import be.jaltetec.antelope.certificate.signature.SignatureDialogViewModel
import be.jaltetec.antelope.databinding.ActivityShutdownProtocolBinding
import be.jaltetec.antelope.databinding.DialogSignatureBinding
import be.jaltetec.antelope.utils.extensions.toast
import be.jaltetec.antelope.utils.factory.ImageFactory
import be.jaltetec.antelope.utils.factory.OrderIdVMFactory
import be.jaltetec.core.extensions.isNotNullOrBlank

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShutdownProtocolActivity : BaseActivity() {

    /**
     * The first access, in onCreate after super.onCreate, inflates the layout and sets it as the
     * content view. The unsynchronized lazy mode assumes it is only touched from the main thread.
     */
    private val binding: ActivityShutdownProtocolBinding by lazy(LazyThreadSafetyMode.NONE) {
        DataBindingUtil.setContentView(this, R.layout.activity_shutdown_protocol)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = intent?.extras
        // If the intent has no extras, or the key is missing, the order id falls back to 0.
        val orderId = extras?.getLong("ORDER_ID") ?: 0L

        // The factory passes the order id to the view model. ViewModelProvider returns the same
        // instance across configuration changes, so rotation keeps unsaved state.
        viewModel = ViewModelProvider(this, OrderIdVMFactory(orderId))
            .get(ShutdownProtocolViewModel::class.java)

        binding.viewModel = viewModel as ShutdownProtocolViewModel
        binding.lifecycleOwner = this

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        if (!resources.getBoolean(R.bool.isTablet)) {
            binding.buttonNext.visibility = View.GONE
        }

        // The next button stays only on tablets whose getRotation() is not landscape.
        if (!resources.getBoolean(R.bool.isTablet) || getRotation() == Configuration.ORIENTATION_LANDSCAPE) {
            binding.buttonNext.visibility = View.GONE
        }

        binding.tvCertificateNotification.setOnClickListener { copyTextToClipboard() }

        binding.ivCopyText.setOnClickListener { copyTextToClipboard() }

        binding.ivClient.setOnClickListener {
            // Only the client signature is gated: isSignable must report true, otherwise a toast
            // asks for everything to be checked. The technician may sign at any time.
            if (binding.viewModel?.isSignable() == true) {
                showSignatureDialog(
                    binding.ivClient,
                    binding.viewModel?.sp?.clientSignature,
                    R.string.signature_signer
                )
            } else {
                toast(getString(R.string.all_need_checked))
            }
        }

        binding.ivTechnician.setOnClickListener {
            showSignatureDialog(
                binding.ivTechnician,
                binding.viewModel?.sp?.technicianSignature,
                R.string.signature_technician
            )
        }

        // This mirrors setSignature. When a client signature is already stored, the six checkboxes
        // start disabled so the answers cannot change under an existing signature.
        val signature = binding.viewModel?.sp?.clientSignature
        if (signature.isNotNullOrBlank()) {
            binding.cbShutdownOperation.isEnabled = false
            binding.cbInformedInWriting.isEnabled = false
            binding.cbVerbalWarning.isEnabled = false
            binding.cbWarningLabel.isEnabled = false
            binding.cbCertificate.isEnabled = false
            binding.cbStopCock.isEnabled = false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_next) {
            determineNextActions()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Any view id other than the next button is ignored.
     */
    fun onClick(v: View) = when (v.id) {
        R.id.button_next -> {
            determineNextActions()
        }
        else -> {
        }
    }

    private fun determineNextActions() {
        lifecycleScope.launch {
            var complete = false
            // The completeness check runs first, but saveInformation still runs even when the form
            // is incomplete.
            val allowed = viewModel.isComplete()

            val isSaved = viewModel.saveInformation()

            // The screen closes only if both values are true. Complete but unsaved, or saved but
            // incomplete, leaves the user on the screen.
            if (isSaved && allowed) {
                complete = allowed
            }

            if (complete) {
                withContext(Dispatchers.Main) {
                    val result = Intent()
                    // The caller reads "next" to decide which certificate part to open, here the
                    // signature part.
                    result.putExtra("next", CertificatePart.SIGNATURE.value)
                    setResult(RESULT_OK, result)
                    finish()
                }

            }
        }
    }

    private fun copyTextToClipboard() {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData =
            ClipData.newPlainText("WARNING", binding.tvCertificateNotification.text)
        clipboard.setPrimaryClip(clip)
        toast(getString(R.string.text_copied))
    }

    /**
     * signatureURL only seeds the dialog's own view model. The dialog never writes it back;
     * results reach the activity through setSignature.
     */
    private fun showSignatureDialog(
        view: ImageView,
        signatureURL: String?,
        titleId: Int
    ) {
        val context = this@ShutdownProtocolActivity
        val dialogView: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_signature, null, false)
        // This local binding shadows the activity's binding inside this method. setSignature still
        // uses the activity's binding.
        val binding = DialogSignatureBinding.bind(dialogView)
        binding.viewModel = SignatureDialogViewModel(signatureURL)

        //Building dialog
        val dialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .setCancelable(false)
            .setTitle(titleId)
            .setPositiveButton(R.string.signature_dialog_ok) { di, _ ->
                if (binding.signatureView.isSigned) {
                    //Calculate base64
                    val bitmapSignature = binding.signatureView.signatureBitmap
                    // Only a successful encoding stores the signature and dismisses the dialog. On
                    // error the dialog closes and the previous signature stays as it was.
                    ImageFactory.calculateBase64(
                        bitmapSignature,
                        object : ImageFactory.OnBase64Encoded {
                            override fun onSuccess(base64: String) {
                                //Set image
                                setSignature(
                                    view,
                                    base64,
                                    binding.signatureView.signatureBitmap
                                )
                                di.dismiss()
                            }

                            override fun onError(e: Throwable) {
                                di.dismiss()
                            }
                        })
                } else {
                    // Pressing OK on an empty canvas clears any stored signature for this image.
                    setSignature(view, null)
                    di.dismiss()
                }

            }
            .setNegativeButton(R.string.signature_dialog_nok) { di, _ ->
                di.cancel()
            }
            .setNeutralButton(R.string.signature_dialog_neutral) { _, _ ->
            }
            .create()

        //Separate listener for neutral button (prevent from closing)
        dialog.show()
        // This listener is attached after show() and replaces the builder's no-op handler, so
        // pressing the neutral button does not dismiss the dialog. It resets the image's
        // placeholder background and clears the canvas, but leaves the stored signature and the
        // displayed bitmap unchanged.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener {
            view.background =
                AppCompatResources.getDrawable(this, R.drawable.ic_signature)
            binding.signatureView.clearCanvas()
        }
    }

    /**
     * The target is chosen by view id. ivClient writes clientSignature and toggles the checkboxes;
     * any other image writes technicianSignature.
     */
    fun setSignature(view: ImageView, signature: String?, bitmap: Bitmap? = null) {
        // A null or blank string counts as no signature and takes the clearing branch. Example:
        // calling setSignature(ivClient, null) restores the placeholder and re-enables all six
        // checkboxes.
        if (!signature.isNullOrBlank()) {
            view.setImageBitmap(bitmap)
            view.background = null

            //Saving signature
            if (view.id == R.id.ivClient) {
                // Once the client has signed, the checked answers are frozen until the signature
                // is cleared.
                binding.viewModel?.sp?.clientSignature = signature
                binding.cbShutdownOperation.isEnabled = false
                binding.cbInformedInWriting.isEnabled = false
                binding.cbVerbalWarning.isEnabled = false
                binding.cbWarningLabel.isEnabled = false
                binding.cbCertificate.isEnabled = false
                binding.cbStopCock.isEnabled = false
            } else {
                binding.viewModel?.sp?.technicianSignature = signature
            }
        } else {
            view.background =
                AppCompatResources.getDrawable(this, R.drawable.ic_signature)
            view.setImageBitmap(null)

            //Saving signature
            if (view.id == R.id.ivClient) {
                binding.viewModel?.sp?.clientSignature = null
                binding.cbShutdownOperation.isEnabled = true
                binding.cbInformedInWriting.isEnabled = true
                binding.cbVerbalWarning.isEnabled = true
                binding.cbWarningLabel.isEnabled = true
                binding.cbCertificate.isEnabled = true
                binding.cbStopCock.isEnabled = true
            } else {
                binding.viewModel?.sp?.technicianSignature = null
            }
        }
    }
}
