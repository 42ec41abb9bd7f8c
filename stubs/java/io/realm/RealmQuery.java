// Stand-in for Realm Java (io.realm): served on Maven Central, but its native library cannot load
// on this JVM. Only the members this app calls, over an in-memory store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Filters a snapshot of stored objects. Conditions name a public field of the model class.
 */
public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private List<E> objects;

    RealmQuery(Class<E> clazz, List<E> objects) {
        this.clazz = clazz;
        this.objects = objects;
    }

    /**
     * Keeps the objects whose field equals value (null matches null).
     *
     * @throws IllegalArgumentException if the class has no public field of that name.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        Field field;
        try {
            field = clazz.getField(fieldName);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("No field '" + fieldName + "' in " + clazz.getSimpleName(), e);
        }
        List<E> matches = new ArrayList<>();
        try {
            for (E object : objects) {
                if (Objects.equals(field.get(object), value)) {
                    matches.add(object);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Field '" + fieldName + "' cannot be read", e);
        }
        objects = matches;
        return this;
    }

    /**
     * @return the first match, or null when nothing matches.
     */
    public E findFirst() {
        return objects.isEmpty() ? null : objects.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(clazz, objects);
    }
}
