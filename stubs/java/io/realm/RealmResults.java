// Stand-in for Realm Java (io.realm): served on Maven Central, but its native library cannot load
// on this JVM. Only the members this app calls, over an in-memory store.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The objects a query found, in store order, as they were when the query ran.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    private final Class<E> clazz;

    RealmResults(Class<E> clazz, Collection<E> objects) {
        super(objects);
        this.clazz = clazz;
    }

    /**
     * A query over these results only.
     */
    public RealmQuery<E> where() {
        return new RealmQuery<>(clazz, new ArrayList<>(this));
    }

    /**
     * Removes every object in these results from the store and empties the results.
     *
     * @return true if there was anything to delete.
     */
    public boolean deleteAllFromRealm() {
        boolean deleted = !isEmpty();
        for (E object : this) {
            object.deleteFromRealm();
        }
        clear();
        return deleted;
    }
}
