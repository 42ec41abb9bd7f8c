/*
 * One search hit: three strings plus nested road_address and address objects, either of which
 * stays null when its key is absent.
 */
package fenmera.truck.objects;

import com.google.gson.annotations.SerializedName;

public class KakaoDocumentVo {
    @SerializedName("address_name")
    public String address_name;
    @SerializedName("address_type")
    public String address_type;
    @SerializedName("place_name")
    public String place_name;
    @SerializedName("road_address")
    public KakaoRoadAddressVo road_address;
    @SerializedName("address")
    public KakaoAddressVo address;
}
