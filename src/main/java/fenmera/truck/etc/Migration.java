package fenmera.truck.etc;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

/**
 * Realm runs this when the stored schema version is older than the configured one. Only the step
 * from version 0 is handled.
 */
public class Migration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();

        // From version 0: add the PushCodeVo class; failures (e.g. class already present) are ignored
        if (oldVersion == 0) {
            try {
                schema.create("PushCodeVo")
                        .addField("seq", String.class);
            } catch (Exception e) {
            }

        }
    }

}
