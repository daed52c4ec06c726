package com.zenrarel.qualiacmodule.exceptions

import android.content.Context
import com.zenrarel.qualiacmodule.utils.APIError

/**
 * An error answer of a service, for crash reporting: its data are key/value pairs the reporter
 * attaches to the report.
 */
class QlcServiceFunctionalException(message: String?, val data: Map<String, String>) : Exception(message) {

    object QlcCrashlyticsServiceErrorBuilder {

        /**
         * The error cause becomes the message; the application, the user and the codes go into the
         * data. Values that are missing are left out.
         */
        fun fromApiError(context: Context, apiError: APIError?, userId: String?): QlcServiceFunctionalException {
            val data = LinkedHashMap<String, String>()
            data["application"] = context.packageName
            userId?.let { data["user_id"] = it }
            apiError?.httpResponseCode?.let { data["http_response_code"] = it.toString() }
            apiError?.status?.let { data["status"] = it.toString() }
            apiError?.errorCause?.let { data["error_cause"] = it }
            return QlcServiceFunctionalException(apiError?.errorCause, data)
        }
    }
}
