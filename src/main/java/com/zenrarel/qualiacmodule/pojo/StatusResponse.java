package com.zenrarel.qualiacmodule.pojo;

/**
 * Answer of the calls that only report how they went: {"status": 200}.
 */
public class StatusResponse {

    private Integer status;

    public Integer getStatus() {
        return status;
    }
}
