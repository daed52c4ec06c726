// Stand-in for Realm's native database for JVM tests.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * The objects of one Realm file, kept in memory for the life of the process. The stored objects
 * are the managed instances themselves, so changes made to them inside a transaction are kept.
 * Model fields are the non-static, non-transient fields declared from the model class up to
 * RealmObject, read and written by reflection.
 */
final class RealmStore {
    /**
     * The stores live in memory, one per path, for the life of the process, and nothing is ever
     * written to disk, unlike Realm, which keeps the objects in the file so they outlast a
     * restart.
     */
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new HashMap<>();

    private final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    final List<Realm> openRealms = new ArrayList<>();
    final List<RealmResults<?>> observedResults = new ArrayList<>();
    boolean inTransaction;

    static synchronized RealmStore forPath(String path) {
        return STORES.computeIfAbsent(path, key -> new RealmStore());
    }

    <E> List<E> objects(Class<E> clazz) {
        List<E> objects = new ArrayList<>();
        for (RealmModel object : tables.getOrDefault(clazz, List.of())) {
            objects.add(clazz.cast(object));
        }
        return objects;
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /**
     * Stores a copy of the object, or updates in place the stored object with the same primary
     * key, together with the objects it links to. Returns the stored instance.
     */
    RealmModel upsert(RealmModel object, Map<Object, RealmModel> done) {
        checkInTransaction();
        if (object == null || ((RealmObject) object).realmStore == this) {
            return object;
        }
        if (done.containsKey(object)) {
            return done.get(object);
        }
        Class<?> clazz = object.getClass();
        List<RealmModel> table = tables.computeIfAbsent(clazz, key -> new ArrayList<>());
        RealmObject target = null;
        Field primaryKey = primaryKey(clazz);
        if (primaryKey != null) {
            Object key = read(primaryKey, object);
            for (RealmModel candidate : table) {
                if (Objects.equals(read(primaryKey, candidate), key)) {
                    target = (RealmObject) candidate;
                    break;
                }
            }
        }
        if (target == null) {
            target = (RealmObject) newInstance(clazz);
            target.realmStore = this;
            table.add(target);
        }
        done.put(object, target);
        for (Field field : fields(clazz).values()) {
            Object value = read(field, object);
            if (value instanceof RealmModel) {
                value = upsert((RealmModel) value, done);
            } else if (RealmList.class.isAssignableFrom(field.getType())) {
                List<Object> elements = new ArrayList<>();
                if (value != null) {
                    for (Object element : (List<?>) value) {
                        elements.add(element instanceof RealmModel ? upsert((RealmModel) element, done) : element);
                    }
                }
                @SuppressWarnings("unchecked")
                RealmList<Object> list = (RealmList<Object>) read(field, target);
                if (list == null) {
                    list = new RealmList<>();
                }
                list.store = this;
                list.replaceContents(elements);
                value = list;
            }
            write(field, target, value);
        }
        return target;
    }

    /**
     * Deletes the objects: lists that hold them drop them and links to them become null.
     */
    void delete(Collection<?> objects) {
        checkInTransaction();
        Set<Object> deleted = java.util.Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object object : objects) {
            if (((RealmObject) object).realmStore == this) {
                deleted.add(object);
                ((RealmObject) object).realmStore = null;
            }
        }
        for (List<RealmModel> table : tables.values()) {
            table.removeIf(deleted::contains);
            for (RealmModel holder : table) {
                for (Field field : fields(holder.getClass()).values()) {
                    Object value = read(field, holder);
                    if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(deleted::contains);
                    } else if (value != null && deleted.contains(value)) {
                        write(field, holder, null);
                    }
                }
            }
        }
    }

    /**
     * Calls the listeners after a committed transaction.
     */
    void notifyChange() {
        for (RealmResults<?> results : new ArrayList<>(observedResults)) {
            results.deliverChanges();
        }
        for (Realm realm : new ArrayList<>(openRealms)) {
            realm.deliverChange();
        }
    }

    /**
     * An unmanaged deep copy: linked objects and lists are copied too.
     */
    static Object copyOut(Object value, Map<Object, Object> done) {
        if (value instanceof RealmModel) {
            Object copy = done.get(value);
            if (copy == null) {
                copy = newInstance(value.getClass());
                done.put(value, copy);
                for (Field field : fields(value.getClass()).values()) {
                    write(field, copy, copyOut(read(field, value), done));
                }
            }
            return copy;
        }
        if (value instanceof RealmList) {
            RealmList<Object> copy = new RealmList<>();
            for (Object element : (List<?>) value) {
                copy.add(copyOut(element, done));
            }
            return copy;
        }
        return value;
    }

    /**
     * The values of each object, linked objects and lists included, to tell which ones changed.
     */
    static List<Object> fingerprints(List<?> objects) {
        List<Object> values = new ArrayList<>();
        for (Object object : objects) {
            values.add(fingerprint(object, new IdentityHashMap<>()));
        }
        return values;
    }

    private static Object fingerprint(Object value, Map<Object, Boolean> path) {
        if (value instanceof RealmModel) {
            if (path.containsKey(value)) {
                return "cycle";
            }
            path.put(value, true);
            List<Object> values = new ArrayList<>();
            for (Field field : fields(value.getClass()).values()) {
                values.add(fingerprint(read(field, value), path));
            }
            path.remove(value);
            return values;
        }
        if (value instanceof RealmList) {
            List<Object> values = new ArrayList<>();
            for (Object element : (List<?>) value) {
                values.add(fingerprint(element, path));
            }
            return values;
        }
        return value;
    }

    /**
     * Reads a field name or a link path such as "order.longValue"; a null link gives null.
     */
    static Object readPath(Object object, String path) {
        Object value = object;
        for (String name : path.split("\\.")) {
            if (value == null) {
                return null;
            }
            Field field = fields(value.getClass()).get(name);
            if (field == null) {
                throw new IllegalArgumentException("Invalid field name: '" + name + "' does not exist in " + value.getClass().getSimpleName());
            }
            value = read(field, value);
        }
        return value;
    }

    private static Map<String, Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            Map<String, Field> fields = FIELDS.get(clazz);
            if (fields == null) {
                fields = new LinkedHashMap<>();
                for (Class<?> type = clazz; type != null && type != RealmObject.class && type != Object.class; type = type.getSuperclass()) {
                    for (Field field : type.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        // Fields marked with Realm's @Ignore annotation are still taken as model
                        // fields here, unlike Realm, which leaves them out of the schema; static
                        // and transient fields are skipped as Realm skips them.
                        if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                            field.setAccessible(true);
                            fields.putIfAbsent(field.getName(), field);
                        }
                    }
                }
                FIELDS.put(clazz, fields);
            }
            return fields;
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz).values()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(clazz.getName() + " needs a constructor without arguments", e);
        }
    }
}
