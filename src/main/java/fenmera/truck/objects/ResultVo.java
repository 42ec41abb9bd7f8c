/*
 * Carries a server reply to an action as a Boolean result and a message, filled by Gson from the
 * keys result and msg. Because result is boxed, an absent key leaves it null, not false.
 */
package fenmera.truck.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 결과처리
 */
public class ResultVo {
    @Expose
    @SerializedName("msg")
    public String msg;         //	성공 메세지
    @Expose
    @SerializedName("result")
    public Boolean result;         //	true,false

    @Override
    public String toString() {
        return "ResultVo{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                '}';
    }
}
