/*
 * Holds the app version reply from the server, either filled by Gson through the @Expose fields or
 * built directly with the four-argument constructor, and then read through the getters. The clone,
 * equals, hashCode and finalize overrides only delegate to Object.
 */
package fenmera.truck.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionVo {
    @Expose
    @SerializedName("appKind")
    public String appKind; //로 : lo , 업체 : up, 기사 : dr
    @Expose
    @SerializedName("versionCode")
    public String versionCode;    // 버전 코드번호
    @Expose
    @SerializedName("updateCode")
    public String updateCode;
    /**
     * A primitive boolean, so a reply without result leaves it false.
     */
    @Expose
    @SerializedName("result")
    public boolean result;

    public VersionVo(String appKind, String versionCode, String updateCode, boolean result) {
        this.appKind = appKind;
        this.versionCode = versionCode;
        this.updateCode = updateCode;
        this.result = result;
    }

    /**
     * No-arg constructor for Gson. Fields start null and result starts false.
     */
    public VersionVo() {
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Delegates to Object.equals, so two instances with the same field values are still unequal
     * unless they are the same object. hashCode matches this by also using identity.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public String getAppKind() {
        return appKind;
    }

    public String getUpdateCode() {
        return updateCode;
    }

    public String getVersionCode() {
        return versionCode;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public boolean isResult() {
        return result;
    }

    public void setAppKind(String appKind) {
        this.appKind = appKind;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setUpdateCode(String updateCode) {
        this.updateCode = updateCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    @Override
    public String toString() {
        return "VersionVo{" +
                " appKind='" + appKind + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", updateCode='" + updateCode + '\'' +
                "result=" + result +
                '}';
    }
}
