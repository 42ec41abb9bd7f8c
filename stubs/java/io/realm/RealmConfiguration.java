// Stand-in for Realm Java (io.realm): served on Maven Central, but its native library cannot load
// on this JVM. Only the members this app calls, over an in-memory store.
package io.realm;

/**
 * Settings for the default Realm. The in-memory store starts afresh every run, so none of them
 * is needed: the schema version is always current and the migration is never called.
 */
public class RealmConfiguration {

    public static class Builder {

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
