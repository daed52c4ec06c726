// Stand-in for Realm's native database for JVM tests.
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * A query on a class, a list or results. Field names may be link paths such as "order.longValue";
 * a path through a null link reads as null. Conditions are and-ed; or() separates and-ed groups,
 * as in Realm ("a and b or c" is "(a and b) or c").
 */
public class RealmQuery<E> {
    private final RealmStore store;
    private final Supplier<List<E>> source;
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();
    private String[] sortFields = new String[0];
    private Sort[] sortOrders = new Sort[0];

    RealmQuery(RealmStore store, Supplier<List<E>> source) {
        this.store = store;
        this.source = source;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, fieldValue -> Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, fieldValue -> Objects.equals(fieldValue, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, fieldValue -> value == null ? fieldValue == null : fieldValue != null && compareValues(fieldValue, value) == 0);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, Objects::isNull);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, Objects::nonNull);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return add(fieldName, fieldValue -> fieldValue instanceof String && value != null && ((String) fieldValue).contains(value));
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        sortFields = new String[]{fieldName};
        sortOrders = new Sort[]{sortOrder};
        return this;
    }

    /**
     * Nothing here checks that the Realm is still open or is used on its own thread, whereas
     * Realm's findAll throws IllegalStateException in either case.
     */
    public RealmResults<E> findAll() {
        List<List<Predicate<Object>>> conditions = new ArrayList<>();
        for (List<Predicate<Object>> group : groups) {
            conditions.add(new ArrayList<>(group));
        }
        String[] fields = sortFields;
        Sort[] orders = sortOrders;
        return new RealmResults<>(store, () -> sorted(filter(source.get(), conditions), fields, orders));
    }

    public E findFirst() {
        List<E> found = sorted(filter(source.get(), groups), sortFields, sortOrders);
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return filter(source.get(), groups).size();
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> test) {
        groups.get(groups.size() - 1).add(object -> test.test(RealmStore.readPath(object, fieldName)));
        return this;
    }

    private static <E> List<E> filter(List<E> objects, List<List<Predicate<Object>>> conditions) {
        List<E> matching = new ArrayList<>();
        for (E object : objects) {
            for (List<Predicate<Object>> group : conditions) {
                if (group.stream().allMatch(condition -> condition.test(object))) {
                    matching.add(object);
                    break;
                }
            }
        }
        return matching;
    }

    /**
     * Stable sort on each field in turn; null comes first in ascending order, last in descending.
     */
    static <E> List<E> sorted(List<E> objects, String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        List<E> result = new ArrayList<>(objects);
        Comparator<E> comparator = (first, second) -> {
            for (int i = 0; i < fieldNames.length; i++) {
                int compared = compareValues(RealmStore.readPath(first, fieldNames[i]), RealmStore.readPath(second, fieldNames[i]));
                if (compared != 0) {
                    return sortOrders[i] == Sort.DESCENDING ? -compared : compared;
                }
            }
            return 0;
        };
        if (fieldNames.length > 0) {
            result.sort(comparator);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static int compareValues(Object first, Object second) {
        if (first == null || second == null) {
            return first == null ? (second == null ? 0 : -1) : 1;
        }
        if (first instanceof Number && second instanceof Number) {
            if (isWhole(first) && isWhole(second)) {
                return Long.compare(((Number) first).longValue(), ((Number) second).longValue());
            }
            return Double.compare(((Number) first).doubleValue(), ((Number) second).doubleValue());
        }
        return ((Comparable<Object>) first).compareTo(second);
    }

    private static boolean isWhole(Object number) {
        return number instanceof Integer || number instanceof Long || number instanceof Short || number instanceof Byte;
    }
}
