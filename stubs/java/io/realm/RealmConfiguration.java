// Stand-in for Realm Java (io.realm): served on Maven Central, but its native library cannot load
// on this JVM. Only the members this app calls, over an in-memory store.
package io.realm;

/**
 * Settings for the default Realm. Kept as given; the in-memory store starts at the configured
 * schema version every run, so the migration is never called.
 */
public class RealmConfiguration {

    private final long schemaVersion;
    private final RealmMigration migration;
    private final boolean allowWritesOnUiThread;

    private RealmConfiguration(Builder builder) {
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
        allowWritesOnUiThread = builder.allowWritesOnUiThread;
    }

    public static class Builder {

        private long schemaVersion;
        private RealmMigration migration;
        private boolean allowWritesOnUiThread;

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allowWritesOnUiThread) {
            this.allowWritesOnUiThread = allowWritesOnUiThread;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
