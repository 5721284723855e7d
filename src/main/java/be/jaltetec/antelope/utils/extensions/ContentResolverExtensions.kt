package be.jaltetec.antelope.utils.extensions

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import kotlin.io.use

/**
 * The stream is opened on every writeTo call, so the body can be written more than once.
 */
fun ContentResolver.readAsRequestBody(uri: Uri): RequestBody {
	return object : RequestBody() {
		override fun contentType() = getType(uri)?.toMediaTypeOrNull()

		override fun writeTo(sink: BufferedSink) {
			openInputStream(uri)?.source()?.use { sink.writeAll(it) }
		}

		/**
		 * Reads SIZE from the first row; with no cursor, no row or no SIZE column it falls back
		 * to -1, meaning unknown length.
		 */
		override fun contentLength() = query(uri, null, null, null, null)?.use {
			val columnIndex = it.getColumnIndex(OpenableColumns.SIZE)
			if (columnIndex >= 0 && it.moveToFirst()) it.getLong(columnIndex) else null
		} ?: super.contentLength()
	}
}
