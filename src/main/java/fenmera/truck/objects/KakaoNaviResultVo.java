/*
 * Top-level route response: a transaction id and a list of KakaoNaviRouteVo entries.
 */
package fenmera.truck.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KakaoNaviResultVo {
    @SerializedName("trans_id")
    public String trans_id;
    @SerializedName("routes")
    public List<KakaoNaviRouteVo> routes;
}
