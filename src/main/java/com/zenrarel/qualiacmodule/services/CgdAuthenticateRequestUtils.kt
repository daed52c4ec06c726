package com.zenrarel.qualiacmodule.services

import android.content.Context
import com.zenrarel.qualiacmodule.ModuleConstants
import okhttp3.Request
import java.security.MessageDigest

/**
 * Adds the session headers to a request: the access token, and a module token derived from the
 * module's salt, the token and its lifetime. The names are dotted or dashed as the server asked.
 */
object CgdAuthenticateRequestUtils {

    /**
     * Nothing is added without an access token.
     */
    fun addAuthHeaders(
        context: Context,
        builder: Request.Builder,
        saltModule: String?,
        accessToken: String?,
        accessTokenLifeTime: Long,
        mustUseDash: Boolean
    ) {
        if (accessToken.isNullOrEmpty()) return
        builder.header(
            if (mustUseDash) ModuleConstants.DASHED_ACCESS_TOKEN_HEADER_ID else ModuleConstants.ACCESS_TOKEN_HEADER_ID,
            accessToken
        )
        builder.header(
            if (mustUseDash) ModuleConstants.DASHED_MODULE_TOKEN_HEADER_ID else ModuleConstants.MODULE_TOKEN_HEADER_ID,
            getModuleToken(saltModule, accessToken, accessTokenLifeTime)
        )
    }

    /**
     * SHA-256 of salt + token + lifetime, in lower-case hexadecimal.
     */
    private fun getModuleToken(saltModule: String?, accessToken: String, accessTokenLifeTime: Long): String =
        MessageDigest.getInstance("SHA-256")
            .digest("${saltModule ?: ""}$accessToken$accessTokenLifeTime".toByteArray())
            .joinToString("") { "%02x".format(it) }
}
