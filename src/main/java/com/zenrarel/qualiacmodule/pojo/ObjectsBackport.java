package com.zenrarel.qualiacmodule.pojo;

import java.util.Objects;

/**
 * Useful methods backport.
 * This code mimics {@link Objects#requireNonNullElse}.
 */
public final class ObjectsBackport {

    /**
     * Returns the first value if it is non-null or else the second value.
     */
    public static Object requireNonNullElse(Object obj, Object defaultObj) {
        if (obj != null) { return obj; }
        // Reached only when obj is null. A null default then throws NullPointerException with the
        // message "defaultObj".
        Objects.requireNonNull(defaultObj, "defaultObj");
        return defaultObj;
    }
}
