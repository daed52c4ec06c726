package com.zenrarel.qualiacmodule.model;

import io.realm.RealmObject;

/**
 * A whole number stored as a linked Realm object, so that it can be absent. Queries reach its value
 * through the path "link.longValue"; Gson writes it as {"longValue": n}.
 */
public class QlcLongNumber extends RealmObject {
    private Integer longValue;

    public QlcLongNumber() {
    }

    public QlcLongNumber(Integer longValue) {
        this.longValue = longValue;
    }

    public Integer getLongValue() {
        return longValue;
    }

    public void setLongValue(Integer longValue) {
        this.longValue = longValue;
    }
}
