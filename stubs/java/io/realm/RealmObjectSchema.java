// Stand-in for Realm Java (io.realm): served on Maven Central, but its native library cannot load
// on this JVM. Only the members this app calls, over an in-memory store.
package io.realm;

/**
 * One model class of a schema; the in-memory store needs none of its fields.
 */
public class RealmObjectSchema {

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        return this;
    }
}
