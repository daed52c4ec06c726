package com.zenrarel.qualiacmodule.utils

import android.content.Context
import com.zenrarel.qualiacmodule.model.QlcDocument
import java.io.File

object QlcDocumentUtils {

    /**
     * Makes the local file that a picked document is written to, under
     * files/<documents root>/<entity>/, and records it on the document. A camera picture is a JPEG;
     * a gallery file gets its name once it is picked. Returns the file's path.
     */
    fun createBaseQlcObjectToCreate(
        context: Context, isFromGallery: Boolean, documentEntity: String?,
        documentsRootFolderName: String, qlcDocument: QlcDocument?
    ): String {
        val folder = File(File(context.filesDir, documentsRootFolderName), documentEntity ?: "")
        folder.mkdirs()
        val file = File(folder, "document_" + System.currentTimeMillis() + if (isFromGallery) "" else ".jpg")
        qlcDocument?.setLocalFileName(file.absolutePath)
        if (!isFromGallery) {
            qlcDocument?.setFileName(file.name)
            qlcDocument?.setExtension("jpg")
            qlcDocument?.setContentType("image/jpeg")
        }
        return file.absolutePath
    }
}
