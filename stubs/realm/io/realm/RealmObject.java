// Stand-in for Realm's native database for JVM tests.
package io.realm;

/**
 * Base class of the stored models. An instance is managed while it is the stored object itself.
 */
public abstract class RealmObject implements RealmModel {
    /**
     * The store holding this instance, or null when it is unmanaged (transient: not a model field).
     */
    transient RealmStore realmStore;

    public final boolean isManaged() {
        return realmStore != null;
    }

    /**
     * Deletes this object; lists that hold it drop it and links to it become null.
     */
    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        realmStore.delete(java.util.Collections.singletonList(this));
    }
}
