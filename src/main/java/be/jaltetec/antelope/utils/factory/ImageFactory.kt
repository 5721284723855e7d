/*
 * Encodes a bitmap as Base64 JPEG text on a new thread and delivers the string to a listener on
 * the main thread.
 */
package be.jaltetec.antelope.utils.factory

import android.graphics.Bitmap
import android.util.Base64
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream

object ImageFactory {

    @Synchronized fun calculateBase64(bitmap: Bitmap, listener: OnBase64Encoded?) {
        if (listener == null) return
        Single.just(bitmap)
            .map { calculateBase64(it) }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { base64 -> listener.onSuccess(base64) }
    }

    private fun calculateBase64(bitmap: Bitmap): String {
        val stream = ByteArrayOutputStream()
        // Quality is 60 of 100. The bitmap is recycled after encoding, so callers must not draw it
        // afterwards.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream)
        val return64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)
        bitmap.recycle()
        return return64
    }


    interface OnBase64Encoded {
        fun onSuccess(base64: String)
        fun onError(e: Throwable)
    }
}
