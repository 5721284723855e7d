/*
 * Contract that CoreAttachmentActivity relies on: the path of the pending camera file, adding a
 * file with a too-big callback, file naming and an authority string.
 */
package be.jaltetec.core.attachment

import android.content.Context

import java.io.File

interface IAttachmentViewModel {
    val attachmentPath: String?

    fun addAttachment(file: File, context: Context, tooBig: (Boolean) -> Unit)

    fun generateFileName(folderPath: String, extension: String, extraFileName: String? = null): String

    val authority: String

    companion object {
        const val CAMERA_IMAGE_REQUEST = 210
        const val FILE_REQUEST = 220
    }
}
