/*
 * Paging metadata whose primitive fields default to 0 and false when a key is absent.
 */
package fenmera.truck.objects;

import com.google.gson.annotations.SerializedName;

public class KakaoMetaVo {
    @SerializedName("total_count")
    public int total_count;
    @SerializedName("pageable_count")
    public int pageable_count;
    @SerializedName("is_end")
    public boolean is_end;
}
