/*
 * Extends ResultVo with String fields for start, destination, coordinates, date, time, car type
 * and charge, plus an int car code, and nests a second HasGongChaVo under the JSON key data. In
 * this class only data carries Gson annotations; the other fields map by their Java names under
 * Gson's default naming. Coordinates, date, time and charge stay Strings, so callers must parse
 * them before any arithmetic or comparison.
 */
package fenmera.truck.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HasGongChaVo extends ResultVo {
    private String start_Sido;
    private String lat;
    private String dest_Sido;
    private String desired_Date;
    private String lon;
    private String desired_Time;
    private String car_Type;
    private String charge_Amt;
    /**
     * car_code is a primitive int, so it reads as 0 when the JSON omits it.
     */
    public int getCar_code() {
        return car_code;
    }

    public void setCar_code(int car_code) {
        this.car_code = car_code;
    }

    private int car_code;
    /**
     * Typed as this same class, so nested values are reached as getData().getLat() and so on;
     * there is no setter, so only deserialization fills it.
     */
    @Expose
    @SerializedName("data")
    private fenmera.truck.objects.HasGongChaVo data;

    public HasGongChaVo getData() {
        return data;
    }

    public String getStart_Sido() {
        return start_Sido;
    }

    public String getLat() {
        return lat;
    }

    public String getDest_Sido() {
        return dest_Sido;
    }

    public String getDesired_Date() {
        return desired_Date;
    }

    public String getLon() {
        return lon;
    }

    public String getDesired_Time() {
        return desired_Time;
    }

    public String getCar_Type() {
        return car_Type;
    }

    public String getCharge_Amt() {
        return charge_Amt;
    }

    public void setStart_Sido(String start_Sido) {
        this.start_Sido = start_Sido;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setDest_Sido(String dest_Sido) {
        this.dest_Sido = dest_Sido;
    }

    public void setDesired_Date(String desired_Date) {
        this.desired_Date = desired_Date;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setDesired_Time(String desired_Time) {
        this.desired_Time = desired_Time;
    }

    public void setCar_Type(String car_Type) {
        this.car_Type = car_Type;
    }

    public void setCharge_Amt(String charge_Amt) {
        this.charge_Amt = charge_Amt;
    }
}
