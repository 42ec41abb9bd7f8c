// Stand-in for Realm Java (io.realm): served on Maven Central, but its native library cannot load
// on this JVM. Only the members this app calls, over an in-memory store.
package io.realm;

import java.util.HashSet;
import java.util.Set;

/**
 * The names of the model classes of a Realm.
 */
public class RealmSchema {

    private final Set<String> classes = new HashSet<>();

    /**
     * Adds a class with no fields.
     *
     * @throws IllegalArgumentException if a class of that name is already present.
     */
    public RealmObjectSchema create(String className) {
        if (!classes.add(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        return new RealmObjectSchema();
    }
}
