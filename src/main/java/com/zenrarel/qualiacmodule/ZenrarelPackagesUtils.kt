package com.zenrarel.qualiacmodule

object ZenrarelPackagesUtils {

    /**
     * The documents folder of an application, from its package name: the FileDirNameEnum entry whose
     * name the package's last part spells (com.….departmentallocations gives "departmentAllocations"),
     * else "zenrarelDocuments".
     */
    fun getDocumentsRootFolderNameFromPackageName(packageName: String): String {
        val app = packageName.substringAfterLast('.').lowercase()
        return ModuleConstants.FileDirNameEnum.values().firstOrNull { it.dirName.lowercase() == app }?.dirName
            ?: ModuleConstants.FileDirNameEnum.ZENRAREL_DOCUMENTS.dirName
    }
}
