/*
 * Coordinate pair bound to the capitalized JSON keys Latitude and Longitude, kept as Strings that
 * callers must parse.
 */
package fenmera.truck.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationVo {
    @Expose
    @SerializedName("Latitude")
    public String latitude;
    @Expose
    @SerializedName("Longitude")
    public String longitude;
}
