/*
 * Gson-mapped record of one balance entry whose amounts arrive as boxed Integers. Two getters turn
 * the amounts into text for display, and only the out amount is then passed through the shared
 * comma formatter.
 */
package fenmera.truck.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fenmera.truck.utils.TextUtil;

public class BalanceVo
{
    @SerializedName("amtGBN")
    @Expose
    public String amtGBN;
    @SerializedName("chargeDate")
    @Expose
    public Object chargeDate;
    @SerializedName("chargeGBN")
    @Expose
    public String chargeGBN;
    @SerializedName("inAmt")
    @Expose
    public Integer inAmt;
    @SerializedName("memo")
    @Expose
    public String memo;
    @SerializedName("orderCustName")
    @Expose
    public Object orderCustName;
    @SerializedName("orderSeq")
    @Expose
    public String orderSeq;
    @SerializedName("outAmt")
    @Expose
    public Integer outAmt;
    @SerializedName("sstart")
    @Expose
    public Object sstart;
    @SerializedName("tranCCName")
    @Expose
    public Object tranCCName;

    /**
     * String.valueOf on a null Integer yields the text null, so an absent amount shows as that
     * word.
     */
    public String getInAmt() {
        return String.valueOf(inAmt);
    }

    public String getOutAmt()
    {
        // Converts to decimal text first, so the formatter receives the plain digits, e.g. 15000
        // becomes "15000" before TextUtil.InsertComma runs.
        return TextUtil.InsertComma(String.valueOf(outAmt));
    }
}
