/*
 * Maps a JSON object onto a Realm-stored record, where each @SerializedName gives the exact JSON
 * key, such as user_ID for userID. Renaming a Java field is therefore harmless to parsing, but
 * changing an annotation value is not. The numeric fields are boxed Integers, so a key missing
 * from the JSON leaves null rather than zero. getRemainAMT turns the stored balance into display
 * text, and toString prints every field for logging.
 */
package fenmera.truck.realmObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import fenmera.truck.utils.TextUtil;

public class UserVo extends RealmObject {

    /**
     * Gson matches keys exactly, so the underscore and capital letters in user_ID must stay as
     * written.
     */
    @Expose
    @SerializedName("user_ID")
    public String userID;
    @Expose
    @SerializedName("center_Name")
    public String centerName;
    @Expose
    @SerializedName("driver_Name")
    public String driverName;
    @Expose
    @SerializedName("cccode")
    public Integer cccode;
    @Expose
    @SerializedName("mcode")
    public Integer mcode;
    @Expose
    @SerializedName("car_Type")
    public String carType;
    @Expose
    @SerializedName("car_Code")
    public Integer carCode;
    @Expose
    @SerializedName("car_No")
    public String carNo; //차 번호
    @Expose
    @SerializedName("location_YN")
    public String locationYN;
    @Expose
    @SerializedName("reg_Type")
    public String regType;
    @Expose
    @SerializedName("user_Flag")
    public String userFlag;
    @Expose
    @SerializedName("mgm_Type")
    public Integer mgmType;
    @Expose
    @SerializedName("center_Telno")
    public String centerTelno;
    @Expose
    @SerializedName("update_Link")
    public String updateLink;
    @Expose
    @SerializedName("fps_Type")
    public String fpsType;
    @Expose
    @SerializedName("rider_Acc")
    public String riderAcc;
    @Expose
    @SerializedName("group_Telno")
    public String groupTelno; //그룹콜 전화번호
    @Expose
    @SerializedName("cid")
    public String cid;
    @Expose
    @SerializedName("device_Id")
    public String deviceId;
    @Expose
    @SerializedName("pushuseYN")
    public String pushuseYN;
    @Expose
    @SerializedName("bank_ACC")
    public String bankACC;
    @Expose
    @SerializedName("bankNm")
    public String bankNm;
    @Expose
    @SerializedName("cancel_Time")
    public Integer cancelTime;
    @Expose
    @SerializedName("order_Cycle")
    public Integer orderCycle; //주문 리스트 요청 주기
    @Expose
    @SerializedName("vacc_Account")
    public String vaccAccount;
    @Expose
    @SerializedName("acc_Owner")
    public String accOwner;
    @Expose
    @SerializedName("vacc_BankNM")
    public String vaccBankNM;
    /**
     * Raw number as parsed; read this field for arithmetic, since getRemainAMT returns formatted
     * text instead.
     */
    @Expose
    @SerializedName("remain_AMT")
    public Integer remainAMT;
    @Expose
    @SerializedName("gps_Cycle")
    public Integer gpsCycle; //위치값 전송 주기
    /**
     * The incoming key is spelled muilt_Work_GBN, and the annotation must keep that spelling for
     * the value to be read.
     */
    @Expose
    @SerializedName("muilt_Work_GBN")
    public String muiltWorkGBN;

    /**
     * Realm needs a public no-argument constructor to create instances, so keep this one when
     * adding others.
     */
    public UserVo() {
    }

    /**
     * Returns a String, not the number: String.valueOf gives digits such as "12000", or "null"
     * when remainAMT is unset, that text goes to TextUtil.InsertComma, and 원 is appended to its
     * result.
     */
    public String getRemainAMT() {
        return TextUtil.InsertComma(String.valueOf(remainAMT))+"원";
    }

    /**
     * Prints all 30 fields in its own order, starting with muiltWorkGBN; Integer values appear
     * unquoted (null when unset) and strings in single quotes.
     */
    @Override
    public String toString() {
        return "UserVo{muiltWorkGBN='" + muiltWorkGBN + "', bankACC='" + bankACC
                + "', vaccAccount='" + vaccAccount + "', accOwner='" + accOwner
                + "', vaccBankNM='" + vaccBankNM + "', remainAMT=" + remainAMT + ", userID='"
                + userID + "', centerName='" + centerName + "', locationYN='"
                + locationYN + "', regType='" + regType + "', userFlag='" + userFlag
                + "', mgmType=" + mgmType + ", centerTelno='" + centerTelno + "', updateLink='"
                + updateLink + "', fpsType='" + fpsType + "', riderAcc='" + riderAcc
                + "', groupTelno='" + groupTelno + "', cid='" + cid + "', deviceId='"
                + deviceId + "', pushuseYN='" + pushuseYN + "', bankNm='" + bankNm
                + "', cancelTime=" + cancelTime + ", orderCycle=" + orderCycle + ", carType='"
                + carType + "', carCode=" + carCode + ", carNo='" + carNo + "', mcode="
                + mcode + ", cccode=" + cccode + ", driverName='" + driverName
                + "', gpsCycle=" + gpsCycle + "}";
    }
}
