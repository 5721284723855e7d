/*
 * An image view shows a signature kept as a Base64 string in imageUrl, and falls back to a
 * placeholder drawable when there is none. A click opens a dialog that holds a SketchView, but
 * only when signable is set. tmpValue carries the bitmap in progress between this view, the dialog
 * and the saved instance state. On OK the drawn area is cropped, encoded off the main thread and
 * written back to imageUrl, and then listener hears onImageChanged. Saving state stores tmpValue
 * and dismisses the dialog, and restoring a non-null tmpValue reopens it.
 */
package be.jaltetec.coreviews.sketch

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import be.jaltetec.core.extensions.isNotNullOrBlank
import be.jaltetec.core.factories.Base64Factory
import jaltetec.be.view.sketch.SketchView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageSketchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    var description: String? = null
    var imageUrl: String? = null
        set(value) {
            field = value
            // The chain yields null for a null or blank value, or for bytes that BitmapFactory
            // cannot decode, so the elvis shows the placeholder in each of those cases.
            value?.takeUnless(String::isBlank)?.let {
                val bytes = Base64.decode(it, Base64.DEFAULT)
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { bitmap ->
                    setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true))
                }
            } ?: setImageResource(be.jaltetec.coreviews.R.drawable.ic_signature)
        }
    var title: String = ""
    var listener: ImageSketchViewListener? = null
    /**
     * Working bitmap for the dialog: filled from the decoded imageUrl or from the combined canvas,
     * cleared when the dialog closes, and parcelled in onSaveInstanceState.
     */
    var tmpValue: Bitmap? = null
    var builder: AlertDialog? = null
    var signable = true

    init {
        context.theme.obtainStyledAttributes(attrs, be.jaltetec.coreviews.R.styleable.ImageSketchView, defStyleAttr, 0).apply {
            try {
                description = getString(be.jaltetec.coreviews.R.styleable.ImageSketchView_description)
                imageUrl = getString(be.jaltetec.coreviews.R.styleable.ImageSketchView_imageUrl)
                title = getString(be.jaltetec.coreviews.R.styleable.ImageSketchView_title) ?: ""
            } finally {
                recycle()
            }
        }
        if (imageUrl.isNullOrBlank()) {
            setImageResource(be.jaltetec.coreviews.R.drawable.ic_signature)
        }
        // The listener hears every click, even when signable is false and no dialog opens.
        setOnClickListener {
            if (signable) {
                openDialog()
            }
            listener?.onClicked()
        }
        if (tmpValue != null) {
            openDialog()
        }
        isSaveEnabled = true
    }

    fun openDialog() {
        val view = LayoutInflater.from(context).inflate(be.jaltetec.coreviews.R.layout.dialog_sketch, null, false)
        val tvDescription: TextView = view.findViewById(be.jaltetec.coreviews.R.id.tvDescription)
        val svSignature: SketchView = view.findViewById(be.jaltetec.coreviews.R.id.svSignature)

        description?.let { tvDescription.text = it }

        // A bitmap that is not yet saved wins over the stored string. Otherwise imageUrl is
        // decoded into tmpValue so that the posted block below can paint it onto the canvas.
        tmpValue?.also { bitmap ->
            svSignature.setSignatureBitmap(bitmap)
            svSignature.isSigned = true
        } ?: run {
            if (imageUrl.isNotNullOrBlank()) {
                val bytes = Base64.decode(imageUrl, Base64.DEFAULT)
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { bitmap ->
                    tmpValue = bitmap.copy(Bitmap.Config.ARGB_8888, true)
                }
            }
        }

        // The dialog is not cancelable, so only its buttons or builder.dismiss() in
        // onSaveInstanceState close it.
        val dialogBuilder = AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .setTitle(title)
                .setPositiveButton(be.jaltetec.coreviews.R.string.ok) { dialog, _ ->
                    val lifecycleScope = findViewTreeLifecycleOwner()?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)
                    val signatureBitmap = svSignature.signatureBitmap
                    // Only a signed canvas that has a bitmap gets cropped and encoded; every other
                    // case falls through and clears the stored image.
                    if (svSignature.isSigned && signatureBitmap != null) {
                        val xLow = svSignature.getxLow()
                        val xHigh = svSignature.getxHigh()
                        val yLow = svSignature.getyLow()
                        val yHigh = svSignature.getyHigh()
                        val penSize = svSignature.penSize

                        // Crop to the drawn area, widened by the pen size
                        val left = (xLow - penSize).toInt().coerceAtLeast(0)
                        val top = (yLow - penSize).toInt().coerceAtLeast(0)
                        // Example: with xLow 40, xHigh 200, penSize 5 and a bitmap 180 wide, left
                        // = 35 and width = min(205, 180) - 35 = 145.
                        val width = (xHigh + penSize).toInt().coerceAtMost(signatureBitmap.width) - left
                        val height = (yHigh + penSize).toInt().coerceAtMost(signatureBitmap.height) - top

                        // createBitmap throws on a zero or negative size, so in that case tmpValue
                        // keeps its earlier bitmap.
                        if (width > 0 && height > 0) {
                            tmpValue = Bitmap.createBitmap(signatureBitmap, left, top, width, height)
                        }

                        if (tmpValue != null) {
                            // Encoding runs on IO. The property write, the listener call and the
                            // dismiss switch back to Main because imageUrl's setter updates this
                            // view. Without a lifecycle owner, a fresh Main scope is used.
                            lifecycleScope.launch(Dispatchers.IO) {
                                val newValue = Base64Factory.calculateBase64(tmpValue!!)
                                withContext(Dispatchers.Main) {
                                    imageUrl = newValue
                                    listener?.onImageChanged()
                                    this@ImageSketchView.tmpValue = null
                                    dialog.dismiss()
                                }
                            }
                        } else {
                            dialog.dismiss()
                        }
                        return@setPositiveButton
                    }

                    // On an unsigned canvas, OK clears the stored image, which the setter turns
                    // into the placeholder, and reports the change.
                    imageUrl = null
                    listener?.onImageChanged()
                    tmpValue = null
                    dialog.dismiss()
                }
                .setNegativeButton(be.jaltetec.coreviews.R.string.nok) { dialog, _ ->
                    dialog.cancel()
                    tmpValue = null
                    // Assigning imageUrl reruns its setter and redraws the view from the stored
                    // string, which undoes a placeholder set by the Clear button.
                    imageUrl = imageUrl
                }
                .setNeutralButton(be.jaltetec.coreviews.R.string.clear, null)
                .create()
        builder = dialogBuilder
        builder?.show()

        // Posted so the SketchView has its laid-out size. tmpValue is drawn at the origin over the
        // current signature into a canvas-sized bitmap. The high bounds are set to its size so
        // that cropping on OK includes it, and tmpValue then points at the combined bitmap.
        svSignature.post {
            tmpValue?.let {
                val bitmap = Bitmap.createBitmap(svSignature.width, svSignature.height, it.config)
                svSignature.setyHigh(it.height)
                svSignature.setxHigh(it.width)
                Canvas(bitmap).apply {
                    drawBitmap(svSignature.signatureBitmap, 0F, 0F, null)
                    drawBitmap(it, Matrix(), null)
                }
                svSignature.signatureBitmap = bitmap
                tmpValue = svSignature.signatureBitmap
                svSignature.isSigned = true
                svSignature.invalidate()
            }
        }

        // Fetched after show(), when the button exists. Replacing the null handler with this
        // listener keeps the dialog open on Clear, which also resets this view to the placeholder.
        builder?.getButton(AlertDialog.BUTTON_NEUTRAL)?.setOnClickListener {
            setImageResource(be.jaltetec.coreviews.R.drawable.ic_signature)
            svSignature.clearCanvas()
            tmpValue = null
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        Log.d("ImageSketchView", "ImageSketchView.onSaveInstanceState")
        return Bundle().apply {
            // The superclass state is nested under its own key and handed back unchanged on
            // restore.
            putParcelable("super", super.onSaveInstanceState())
            putParcelable("tmp", tmpValue)
            // Dismissing the dialog stops it from outliving the view; onRestoreInstanceState
            // rebuilds it from the saved tmpValue.
            putInt("id", id)
        }.also { builder?.dismiss() }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {

        Log.d("ImageSketchView", "ImageSketchView.onRestoreInstanceState")

        if (state is Bundle) {
            tmpValue = state.getParcelable("tmp")
            // The id is restored together with the bitmap so the view keeps the id it was saved
            // under.
            id = state.getInt("id")

            if (tmpValue != null) {
                openDialog()
            }

            super.onRestoreInstanceState(state.getParcelable("super"))
        } else {
            super.onRestoreInstanceState(state)
        }
    }
}
