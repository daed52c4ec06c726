/*
 * A form field pointing to a file path. It checks whether that file is on disk and picks the label
 * to show for it.
 */
package com.zenrarel.qualiacmodule.model

import android.content.Context
import com.zenrarel.qualiacmodule.R
import java.io.File

class DynamicFormFileField(
    id: String,
    name: String,
    val filePath: String,
    val removable: Boolean,
    val fileName: String? = null
) : DynamicFormField(
    DynamicFormField.TYPE_FILE,
    id, name
) {

    fun fileExist(): Boolean {
        // An empty path returns false without touching the file system.
        return if(filePath.isNotEmpty()) {
            File(filePath).exists()
        } else {
            false
        }
    }

    /**
     * Empty path gives the "no document" string. A missing file gives "file not found". An
     * existing file shows fileName, or the file's own name if fileName is null or empty. For
     * example, "/x/a.pdf" with no fileName shows "a.pdf".
     */
    fun printFileName(context: Context): String {
        return if(filePath.isNotEmpty()) {
            val file = File(filePath)
            if(file.exists()) {
                if(fileName.isNullOrEmpty()) {
                    file.name
                } else {
                    fileName
                }
            } else {
                context.getString(R.string.file_not_found)
            }
        } else {
            context.getString(R.string.no_document)
        }
    }

}
