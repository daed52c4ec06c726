package com.zenrarel.qualiacmodule.exceptions

/**
 * A call that failed without an answer from the service (network, parsing, unexpected error), for
 * crash reporting.
 */
class QlcServiceTechnicalException : Exception {

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(message: String?) : super(message)
}
