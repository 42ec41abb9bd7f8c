/*
 * Route totals as ints, distance and duration, each 0 when absent from the JSON.
 */
package fenmera.truck.objects;

import com.google.gson.annotations.SerializedName;

public class KakaoNaviSummaryVo {
    @SerializedName("distance")
    public int distance;
    @SerializedName("duration")
    public int duration;
}
