package com.zenrarel.qualiacmodule.utils

import java.io.File

object FileUtils {

    /**
     * Deletes the file at path when there is one; true when a file was deleted.
     */
    fun deleteFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return file.isFile && file.delete()
    }
}
