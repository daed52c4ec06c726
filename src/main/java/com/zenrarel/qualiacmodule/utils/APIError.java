/*
 * Holds the fields of a server error body, which ErrorUtils fills through Gson and the no-argument
 * constructor. The two-argument constructor builds the same shape locally, with status set to the
 * same code as httpResponseCode.
 */
package com.zenrarel.qualiacmodule.utils;

/**
 * The body of an error answer (any non-2xx): {status, httpResponseCode, errorCause, stackTrace, dpc}.
 */
public class APIError {

    private Integer status;

    private Integer httpResponseCode;

    private String errorCause;

    private String stackTrace;

    private Boolean dpc;

    public APIError() {
    }

    public APIError(int httpResponseCode, String errorCause) {
        this.status = httpResponseCode;
        this.httpResponseCode = httpResponseCode;
        this.errorCause = errorCause;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getHttpResponseCode() {
        return httpResponseCode;
    }

    public String getErrorCause() {
        return errorCause;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public boolean isDpc() {
        // A body without dpc, or with null, counts as false.
        return Boolean.TRUE.equals(dpc);
    }
}
