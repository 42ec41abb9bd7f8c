// Stand-in for Realm Java (io.realm): served on Maven Central, but its native library cannot load
// on this JVM. Only the members this app calls, over an in-memory store.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All Realm instances share one process-wide store: for each model class, the list of its stored
 * objects. Objects are kept by reference, so a stored object is its own managed copy and field
 * changes on it are seen by every instance. Nothing survives the process, so a configuration's
 * schema version is always current and its migration never runs.
 */
public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Map<Class<?>, List<RealmObject>> store = new HashMap<>();

    private boolean inTransaction;

    private Realm() {
    }

    /**
     * Nothing to set up for the in-memory store.
     */
    public static void init(Context context) {
    }

    /**
     * Nothing to keep: see RealmConfiguration.
     */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        synchronized (store) {
            List<E> objects = new ArrayList<>();
            List<RealmObject> stored = store.get(clazz);
            if (stored != null) {
                for (RealmObject object : stored) {
                    objects.add(clazz.cast(object));
                }
            }
            return new RealmQuery<>(clazz, objects);
        }
    }

    /**
     * Runs the transaction between beginTransaction and commitTransaction. If it throws, the
     * transaction is ended and the exception passed on; changes made before the throw stay.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            inTransaction = false;
            throw e;
        }
        commitTransaction();
    }

    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /**
     * Stores the object itself and returns it. An object already stored is returned as is.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        add(object);
        return object;
    }

    public void insert(RealmObject object) {
        add(object);
    }

    /**
     * Removes every object of every class from the store.
     */
    public void deleteAll() {
        synchronized (store) {
            store.clear();
        }
    }

    /**
     * Nothing to release: the store belongs to the process, not to this instance.
     */
    public void close() {
    }

    private static void add(RealmObject object) {
        synchronized (store) {
            List<RealmObject> objects = store.get(object.getClass());
            if (objects == null) {
                objects = new ArrayList<>();
                store.put(object.getClass(), objects);
            }
            if (!containsSame(objects, object)) {
                objects.add(object);
            }
        }
    }

    /**
     * Removes this exact object (by identity, not equals) from the store.
     */
    static void remove(RealmObject object) {
        synchronized (store) {
            List<RealmObject> objects = store.get(object.getClass());
            if (objects == null) {
                return;
            }
            for (int i = 0; i < objects.size(); i++) {
                if (objects.get(i) == object) {
                    objects.remove(i);
                    return;
                }
            }
        }
    }

    private static boolean containsSame(List<RealmObject> objects, RealmObject object) {
        for (RealmObject stored : objects) {
            if (stored == object) {
                return true;
            }
        }
        return false;
    }
}
