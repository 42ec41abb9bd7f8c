package fenmera.truck.objects;

import com.google.gson.annotations.SerializedName;

/**
 * The "road_address" object of a Kakao local search document. x is the longitude and y the
 * latitude, both kept as text.
 */
public class KakaoRoadAddressVo {
    @SerializedName("address_name")
    public String address_name;
    @SerializedName("region_1depth_name")
    public String region_1depth_name;
    @SerializedName("region_2depth_name")
    public String region_2depth_name;
    @SerializedName("region_3depth_name")
    public String region_3depth_name;
    @SerializedName("x")
    public String x;
    @SerializedName("y")
    public String y;
}
