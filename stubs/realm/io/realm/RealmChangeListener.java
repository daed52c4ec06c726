// Stand-in for Realm's native database for JVM tests.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
