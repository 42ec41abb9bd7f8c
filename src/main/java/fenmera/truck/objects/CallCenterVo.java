/*
 * Gson-mapped record of business contact details. Each @SerializedName pins a field to its JSON
 * key, so a Java field can be renamed freely, but changing an annotation string stops that value
 * from being filled. toString lists every field for debugging.
 */
package fenmera.truck.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CallCenterVo
{
    @SerializedName("owner")
    @Expose
    public String owner;
    @SerializedName("telNo")
    @Expose
    public String telNo;
    @SerializedName("bussAddr")
    @Expose
    public String bussAddr;
    @SerializedName("bussType")
    @Expose
    public String bussType;
    @SerializedName("bussRegNo")
    @Expose
    public String bussRegNo;
    @SerializedName("faxNo")
    @Expose
    public String faxNo;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives, such as a String, a
     * Double or a map.
     */
    @SerializedName("trsNo")
    @Expose
    public Object trsNo;
    @SerializedName("memo")
    @Expose
    public String memo;
    @SerializedName("bussItem")
    @Expose
    public String bussItem;
    @SerializedName("mobile")
    @Expose
    public String mobile;
    @SerializedName("compName")
    @Expose
    public String compName;
    @SerializedName("bussZipcode")
    @Expose
    public String bussZipcode;

    @Override
    public String toString() {
        // Unset fields print as null; trsNo is printed without quotes because its runtime type is
        // not fixed.
        return "CallCenterVo{" +
                "owner='" + owner + '\'' +
                ", telNo='" + telNo + '\'' +
                ", bussAddr='" + bussAddr + '\'' +
                ", bussType='" + bussType + '\'' +
                ", bussRegNo='" + bussRegNo + '\'' +
                ", faxNo='" + faxNo + '\'' +
                ", trsNo=" + trsNo +
                ", memo='" + memo + '\'' +
                ", bussItem='" + bussItem + '\'' +
                ", mobile='" + mobile + '\'' +
                ", compName='" + compName + '\'' +
                '}';
    }
}
