package com.zenrarel.qualiacmodule.utils.network;

import java.util.List;

/**
 * The envelope of the foundations answers: {payload, status, dpc}, with the errors or warnings
 * the server may add to a successful answer, each as {code, text}.
 */
public class CgdResponse<T> {

    private T payload;

    private Integer status;

    private Boolean dpc;

    private List<CgdResponseError> errors;

    public T getPayload() {
        return payload;
    }

    public Integer getStatus() {
        return status;
    }

    public boolean isDpc() {
        return Boolean.TRUE.equals(dpc);
    }

    /**
     * The error codes one per line, or null when there is none.
     */
    public String getConcatenatedErrorCodes() {
        return concatenate(true);
    }

    /**
     * The error texts one per line, or null when there is none.
     */
    public String getConcatenatedErrorTexts() {
        return concatenate(false);
    }

    private String concatenate(boolean codes) {
        if (errors == null) return null;
        StringBuilder res = new StringBuilder();
        for (CgdResponseError error : errors) {
            String value = codes ? error.code : error.text;
            if (value == null || value.isEmpty()) continue;
            if (res.length() > 0) res.append('\n');
            res.append(value);
        }
        return res.length() > 0 ? res.toString() : null;
    }

    public static class CgdResponseError {

        private String code;

        private String text;
    }
}
