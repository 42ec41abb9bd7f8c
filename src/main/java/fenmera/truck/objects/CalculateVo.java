/*
 * Gson maps the capitalised Distance and Time JSON keys onto these two string fields.
 */
package fenmera.truck.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CalculateVo
{
    @SerializedName("Distance")
    @Expose
    public String distance;
    @SerializedName("Time")
    @Expose
    public String time;
}
