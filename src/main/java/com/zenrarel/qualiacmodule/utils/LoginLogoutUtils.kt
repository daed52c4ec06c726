package com.zenrarel.qualiacmodule.utils

import android.content.Context
import android.content.RestrictionsManager
import com.zenrarel.qualiacmodule.ModuleConstants
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object LoginLogoutUtils {

    /**
     * The typed server URL as Retrofit needs it: trimmed, with "https://" when no scheme is given,
     * and ending with '/'. For example "srv:8080/api" gives "https://srv:8080/api/".
     */
    fun formatUrlForRetrofit(url: String): String {
        var res = url.trim()
        if (!res.startsWith("http://", true) && !res.startsWith("https://", true)) {
            res = "https://$res"
        }
        return if (res.endsWith("/")) res else "$res/"
    }

    /**
     * Whether the URL is an http or https URL with a host.
     */
    fun checkUrlFormat(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        val httpUrl = url.trim().toHttpUrlOrNull() ?: return false
        return httpUrl.host.isNotEmpty()
    }

    /**
     * The URL to pre-fill the server field with: the one the device's administrator set, else the
     * one of the last login, else null.
     */
    fun getPreInputURLFieldValue(context: Context): String? {
        val restrictionsManager = context.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager?
        val restrictedUrl = restrictionsManager?.applicationRestrictions?.getString(ModuleConstants.KEY_RESTRICTIONS_URL)
        if (!restrictedUrl.isNullOrBlank()) return restrictedUrl
        return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
            .getString(ModuleConstants.KEY_USER_URL_PREF, null)
    }
}
