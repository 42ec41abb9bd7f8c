/*
 * Pairs a serial number, read from the capitalized key SerialNumber and null if absent, with a url
 * string.
 */
package fenmera.truck.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoticeVo {
    @Expose
    @SerializedName("SerialNumber")
    public Integer serialNumber;
    @Expose
    @SerializedName("url")
    public String url;
}
