/*
 * Pairs a code with its display name, which Gson reads from the keys code and code_Name, and keeps
 * a selected flag that isChecked and setChecked share.
 */
package fenmera.truck.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 자주 사용하는 공통 코드 VO
 */
public class CodeVo {

    public CodeVo(String code, String codeName, boolean selected) {
        this.code = code;
        this.codeName = codeName;
        this.selected = selected;
    }

    @Expose
    @SerializedName("code")     public String code;
    @Expose @SerializedName("code_Name") public String codeName;
    private boolean selected = false;  // 선택 되었는지 여부

    public boolean isChecked() {
        return selected;
    }

    public void setChecked(boolean selected) {
        this.selected = selected;
    }
}
