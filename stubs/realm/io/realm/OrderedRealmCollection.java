// Stand-in for Realm's native database for JVM tests.
package io.realm;

import java.util.List;

/**
 * An ordered collection of Realm objects: RealmResults or RealmList.
 */
public interface OrderedRealmCollection<E> extends List<E> {
}
