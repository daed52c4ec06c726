// Stand-in for Realm's native database for JVM tests.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A Realm kept in memory. As in Realm, getDefaultInstance() gives the same instance to every
 * caller on a thread and counts them; the instance is closed when close() has been called as
 * many times. All instances of one configuration share the stored objects.
 */
public class Realm implements Closeable {
    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Object DEFAULT_MODULE = new Object();
    private static final ThreadLocal<Map<String, Realm>> THREAD_INSTANCES = ThreadLocal.withInitial(HashMap::new);

    private final RealmConfiguration configuration;
    private final RealmStore store;
    private final List<RealmChangeListener<Realm>> listeners = new ArrayList<>();
    private int openCount;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.forPath(configuration.path);
    }

    public static void init(Context context) {
        applicationContext = context;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    /**
     * The module of the application's own model classes; any model class can be stored here.
     */
    public static Object getDefaultModule() {
        return DEFAULT_MODULE;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Set default configuration by using `Realm.setDefaultConfiguration(RealmConfiguration)`.");
        }
        Map<String, Realm> instances = THREAD_INSTANCES.get();
        Realm realm = instances.get(defaultConfiguration.path);
        if (realm == null) {
            realm = new Realm(defaultConfiguration);
            instances.put(defaultConfiguration.path, realm);
            realm.store.openRealms.add(realm);
        }
        realm.openCount++;
        return realm;
    }

    /**
     * How many times the configuration's instance on this thread was opened and not yet closed.
     */
    public static int getLocalInstanceCount(RealmConfiguration configuration) {
        Realm realm = THREAD_INSTANCES.get().get(configuration.path);
        return realm == null ? 0 : realm.openCount;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store, () -> store.objects(clazz));
    }

    /**
     * Runs the transaction, then calls the change listeners. When it throws, no listener is
     * called, but the changes it made before are not undone.
     */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        if (store.inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.inTransaction = true;
        try {
            transaction.execute(this);
        } finally {
            store.inTransaction = false;
        }
        store.notifyChange();
    }

    public void insertOrUpdate(RealmModel object) {
        checkOpen();
        store.upsert(object, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkOpen();
        return (E) store.upsert(object, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        if (!(realmObject instanceof RealmObject) || ((RealmObject) realmObject).realmStore != store) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return (E) RealmStore.copyOut(realmObject, new IdentityHashMap<>());
    }

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        checkOpen();
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        checkOpen();
        listeners.remove(listener);
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        openCount--;
        if (openCount == 0) {
            closed = true;
            listeners.clear();
            THREAD_INSTANCES.get().remove(configuration.path, this);
            store.openRealms.remove(this);
        }
    }

    void deliverChange() {
        for (RealmChangeListener<Realm> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }
}
