// Stand-in for Realm Java (io.realm): served on Maven Central, but its native library cannot load
// on this JVM. Only the members this app calls, over an in-memory store.
package io.realm;

/**
 * The Realm a migration works on, giving access to an editable schema.
 */
public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
