package com.zenrarel.qualiacmodule.utils.rx

import com.zenrarel.qualiacmodule.activity.BaseAbstractActivity
import retrofit2.adapter.rxjava2.Result
import java.io.IOException

/**
 * The results of service calls zipped together. During the initialisation or a logout
 * (initOrLogout), a failure shows the dialog that disconnects and restarts the application;
 * otherwise the screen's usual error dialog.
 */
class ZipRequestsResponse(val results: Array<Any>, private val initOrLogout: Boolean) {

    /**
     * True when every call got a 2xx answer. Otherwise the first failure is shown and false is
     * returned.
     */
    fun manageRequestsResponse(activity: BaseAbstractActivity): Boolean {
        for (item in results) {
            val result = item as Result<*>
            val response = result.response()
            if (result.isError) {
                val error = result.error()
                when {
                    initOrLogout && error is IOException -> activity.handleInitOrLogoutNetworkError(error)
                    initOrLogout -> activity.handleInitOrLogoutTechnicalError(error)
                    error is IOException -> activity.handleNetworkError(error)
                    else -> activity.handleTechnicalError(error)
                }
                return false
            }
            if (response == null || !response.isSuccessful) {
                if (initOrLogout) activity.handleInitOrLogoutError(response) else activity.handleError(response)
                return false
            }
        }
        return true
    }
}
