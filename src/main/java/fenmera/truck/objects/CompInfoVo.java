/*
 * Holds thirteen public String fields of name, number, contact and address data that Gson binds to
 * JSON keys of the same names; callers read and set the fields directly.
 */
package fenmera.truck.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompInfoVo {
    @Expose
    @SerializedName("compName")
    public String compName;
    @Expose
    @SerializedName("trsNo")
    public String trsNo;
    @Expose
    @SerializedName("bussRegNo")
    public String bussRegNo;
    @Expose()
    @SerializedName("owner")
    public String owner;
    @Expose()
    @SerializedName("telNo")
    public String telNo;
    @Expose()
    @SerializedName("faxNo")
    public String faxNo;
    @Expose()
    @SerializedName("mobile")
    public String mobile;
    @Expose()
    @SerializedName("email")
    public String email;
    @Expose()
    @SerializedName("memo")
    public String memo;
    @Expose()
    @SerializedName("bussZipcode")
    public String bussZipcode;
    @Expose()
    @SerializedName("bussAddr")
    public String bussAddr;
    @Expose()
    @SerializedName("bussType")
    public String bussType;
    @Expose()
    @SerializedName("bussItem")
    public String bussItem;


}
