/*
 * Holds a Realm-stored row of text values that Gson reads and writes; every field carries @Expose,
 * so each one survives a Gson instance built to skip unexposed fields, and each field name is also
 * its JSON key.
 */
package fenmera.truck.realmObjects;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;

public class GongchaVo extends RealmObject {

    @Expose
    public String up;

    @Expose
    public String up_;

    @Expose
    public String down;

    @Expose
    public String down_;
    @Expose
    public String date;
    @Expose
    public String date_;

    @Expose
    public String time;
    @Expose
    public String time_;

    @Expose
    public String dockcha;

    @Expose
    public String pay;

    /**
     * Builds a debug string of the fields in declaration order, with values in single quotes;
     * dockcha is not part of it.
     */
    @Override
    public String toString() {
        return "GongchaVo{" +
                "up='" + up + '\'' +
                ", up_='" + up_ + '\'' +
                ", down='" + down + '\'' +
                ", down_='" + down_ + '\'' +
                ", date='" + date + '\'' +
                ", date_='" + date_ + '\'' +
                ", time='" + time + '\'' +
                ", time_='" + time_ + '\'' +
                ", pay='" + pay + '\'' +
                '}';
    }
}
