package com.zenrarel.qualiacmodule.pojo;

/**
 * A decimal value sent as a request body: {"decimalValue": x}.
 */
public class DecimalNumber {

    private Float decimalValue;

    public DecimalNumber(float decimalValue) {
        this.decimalValue = decimalValue;
    }

    public Float getDecimalValue() {
        return decimalValue;
    }
}
