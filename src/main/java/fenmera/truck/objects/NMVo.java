/*
 * Flat Gson record of car, area, distance, charge, weight, type and header fields, all public and
 * annotated with @Expose, with a toString that prints every field.
 */
package fenmera.truck.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NMVo {
    /**
     * The numeric fields are boxed Integers, so a missing key leaves null rather than 0, and
     * unboxing one into an int would throw NullPointerException.
     */
    @Expose
    @SerializedName("car_Code")
    public Integer carCode;
    @Expose
    @SerializedName("matchingKind")
    public String matchingKind;
    @Expose
    @SerializedName("loadingArea")
    public String loadingArea;
    @Expose
    @SerializedName("unloadingArea")
    public String unloadingArea;
    @Expose
    @SerializedName("loadingDistance")
    public Integer loadingDistance;
    @Expose
    @SerializedName("unloadingDistance")
    public Integer unloadingDistance;
    @Expose
    @SerializedName("chargeAmt")
    public Integer chargeAmt;
    @Expose
    @SerializedName("multiGBN")
    public String multiGBN;
    @Expose
    @SerializedName("carWeight")
    public String carWeight;
    @Expose
    @SerializedName("carType")
    public String carType;
    @Expose
    @SerializedName("header")
    public String header;

    /**
     * String fields are wrapped in single quotes and Integer fields are not, and a null prints as
     * the word null, e.g. carCode=null, matchingKind='null'.
     */
    @Override
    public String toString() {
        return "NMVo{" +
                "carCode=" + carCode +
                ", matchingKind='" + matchingKind + '\'' +
                ", loadingArea='" + loadingArea + '\'' +
                ", unloadingArea='" + unloadingArea + '\'' +
                ", loadingDistance=" + loadingDistance +
                ", unloadingDistance=" + unloadingDistance +
                ", chargeAmt=" + chargeAmt +
                ", multiGBN='" + multiGBN + '\'' +
                ", carWeight='" + carWeight + '\'' +
                ", carType='" + carType + '\'' +
                ", header='" + header + '\'' +
                '}';
    }
}
