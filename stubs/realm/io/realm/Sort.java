// Stand-in for Realm's native database for JVM tests.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
