/*
 * Realm-stored holder for one Gson-exposed text field, seq, whose name is also its JSON key.
 */
package fenmera.truck.realmObjects;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;

public class PushCodeVo extends RealmObject {

    @Expose
    public String seq; // 물량번호
}
