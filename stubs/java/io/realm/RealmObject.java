// Stand-in for Realm Java (io.realm): served on Maven Central, but its native library cannot load
// on this JVM. Only the members this app calls, over an in-memory store.
package io.realm;

/**
 * Base class of the stored model classes.
 */
public abstract class RealmObject {

    /**
     * Removes this object from the store.
     */
    public void deleteFromRealm() {
        Realm.remove(this);
    }
}
