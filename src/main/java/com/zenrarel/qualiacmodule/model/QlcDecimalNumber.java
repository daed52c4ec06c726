package com.zenrarel.qualiacmodule.model;

import io.realm.RealmObject;

/**
 * A decimal number stored as a linked Realm object, so that it can be absent. Gson writes it as
 * {"decimalValue": x}.
 */
public class QlcDecimalNumber extends RealmObject {
    private Float decimalValue;

    public QlcDecimalNumber() {
    }

    public QlcDecimalNumber(Float decimalValue) {
        this.decimalValue = decimalValue;
    }

    public Float getDecimalValue() {
        return decimalValue;
    }

    public void setDecimalValue(Float decimalValue) {
        this.decimalValue = decimalValue;
    }
}
