/*
 * Holds Realm reads and writes behind a stateless singleton; every method works on the Realm the
 * caller passes in, so opening and closing it stays with the caller. Writes run in
 * executeTransaction and swallow any exception, so a failed write leaves the data unchanged and is
 * not reported. The user readers turn a missing UserVo into fixed fallback strings.
 */
package fenmera.truck.utils;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.List;

import fenmera.truck.realmObjects.GongchaVo;
import fenmera.truck.realmObjects.PushCodeVo;
import fenmera.truck.realmObjects.UserVo;

public class DB {

    private static final DB ourInstance = new DB();
    public static DB get() {
        return ourInstance;
    }

    public void deleteDB(Realm realm, final Class modelClass ){
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.where(modelClass).findAll().deleteAllFromRealm();
                }
            });
        } catch (Exception e) {
        }
    }

    public void deletePushCode(Realm realm, String seq){
        PushCodeVo pushCodeVo = realm.where(PushCodeVo.class).findAll().where().equalTo("seq", seq).findFirst();
        // 대상이 없으면 트랜잭션을 열지 않는다
        if(seq != null && pushCodeVo != null){
            // When the caller already holds a transaction no new one begins, but the commit below
            // still ends it.
            if (!realm.isInTransaction()) realm.beginTransaction();
            try {
                pushCodeVo.deleteFromRealm();
                realm.commitTransaction();
            } catch (NullPointerException e) {
            }
        }
    }

    public String getCarCode(Realm realm){
        try {
            // With no stored UserVo, getUserDB returns null and the dereference throws, giving
            // "0".
            return String.valueOf(getUserDB(realm).carCode);
        }catch (Exception e){
            return "0";
        }
    }

    public String getCcode(Realm realm){
        try {
            return String.valueOf(getUserDB(realm).cccode);
        }catch (Exception e){
            return "0";
        }
    }

    public GongchaVo getGongchaDB(Realm realm){
        return realm.where(GongchaVo.class).findFirst();
    }

    public String getMcode(Realm realm){
        try {
            return String.valueOf(getUserDB(realm).mcode);
        }catch (Exception e){
            // The fallback here is "9", unlike the "0" of the other readers.
            return "9";
        }
    }

    public List<PushCodeVo> getPushCodeVo(Realm realm){
        return realm.where(PushCodeVo.class).findAll();
    }

    public UserVo getUserDB(Realm realm){
        return realm.where(UserVo.class).findFirst();
    }

    public void insertDB(Realm realm, final RealmObject object){
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.insert(object);
                }
            });
        } catch (Exception e) {
        }
    }

    public void saveDB(Realm realm, final RealmObject object){
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // copyToRealm, unlike insert, builds a managed copy, which is dropped here; an
                    // exception cancels the transaction.
                    realm.copyToRealm(object);
                }
            });
        } catch (Exception e) {

        }
    }



}
