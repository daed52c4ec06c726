// Stand-in for Realm's native database for JVM tests.
package io.realm;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * A list field of a model. Once its owner is stored the list is managed: adding an object stores
 * it (or updates the stored object with its primary key), and changes need a write transaction.
 */
public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {
    transient RealmStore store;

    public RealmList() {
    }

    @Override
    public boolean add(E element) {
        checkWritable();
        if (store != null && element instanceof RealmModel) {
            @SuppressWarnings("unchecked")
            E stored = (E) store.upsert((RealmModel) element, new IdentityHashMap<>());
            element = stored;
        }
        return super.add(element);
    }

    @Override
    public boolean remove(Object element) {
        checkWritable();
        return super.remove(element);
    }

    @Override
    public void clear() {
        checkWritable();
        super.clear();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(store, () -> new ArrayList<>(this));
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        return new RealmResults<>(store, () -> RealmQuery.sorted(new ArrayList<>(this), fieldNames, sortOrders));
    }

    void replaceContents(List<E> elements) {
        super.clear();
        super.addAll(elements);
    }

    private void checkWritable() {
        if (store != null) {
            store.checkInTransaction();
        }
    }
}
