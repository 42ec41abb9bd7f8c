/*
 * One route: its integer result_code plus a KakaoNaviSummaryVo holding the totals.
 */
package fenmera.truck.objects;

import com.google.gson.annotations.SerializedName;

public class KakaoNaviRouteVo {
    @SerializedName("result_code")
    public int resultCode;
    @SerializedName("summary")
    public KakaoNaviSummaryVo summary;
}
