// Stand-in for Realm's native database for JVM tests.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

/**
 * The live result of a query: every read runs the query again, so it always shows the current
 * contents of the Realm. Iteration goes over a snapshot taken when it starts.
 */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final RealmStore store;
    private final Supplier<List<E>> query;
    private final List<OrderedRealmCollectionChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private List<E> delivered;
    private List<Object> deliveredValues;

    RealmResults(RealmStore store, Supplier<List<E>> query) {
        this.store = store;
        this.query = query;
    }

    private List<E> current() {
        return query.get();
    }

    @Override
    public E get(int index) {
        return current().get(index);
    }

    @Override
    public int size() {
        return current().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(current()).iterator();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(store, this::current);
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        return new RealmResults<>(store, () -> RealmQuery.sorted(current(), fieldNames, sortOrders));
    }

    public boolean deleteAllFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Only results of a managed collection can be deleted.");
        }
        List<E> objects = current();
        store.delete(objects);
        return !objects.isEmpty();
    }

    /**
     * The listener is called after each committed transaction that changed these results.
     */
    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        // Nothing here checks the listener or the thread: a null listener is kept and fails only
        // when it is called, and any thread may register, unlike Realm, which throws
        // IllegalArgumentException for a null listener and IllegalStateException on a thread
        // without a Looper.
        if (listeners.contains(listener)) {
            return;
        }
        if (listeners.isEmpty() && store != null) {
            delivered = current();
            deliveredValues = RealmStore.fingerprints(delivered);
            store.observedResults.add(this);
        }
        listeners.add(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && store != null) {
            store.observedResults.removeIf(results -> results == this);
        }
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        if (store != null) {
            store.observedResults.removeIf(results -> results == this);
        }
    }

    void deliverChanges() {
        List<E> now = current();
        List<Object> values = RealmStore.fingerprints(now);
        OrderedCollectionChangeSet changeSet = OrderedCollectionChangeSet.compute(delivered, deliveredValues, now, values);
        delivered = now;
        deliveredValues = values;
        if (!changeSet.isEmpty()) {
            for (OrderedRealmCollectionChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
                listener.onChange(this, changeSet);
            }
        }
    }
}
