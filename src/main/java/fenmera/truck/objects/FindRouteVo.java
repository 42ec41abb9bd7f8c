/*
 * Carries a route result of distance, status and travel time that Gson binds by JSON key, with a
 * plain getter and setter for each.
 */
package fenmera.truck.objects;

import com.google.gson.annotations.SerializedName;

public class FindRouteVo {
    @SerializedName("distance")
    double distance;
    @SerializedName("status")
    String status;
    @SerializedName("traveltime")
    int traveltime;

    public double getDistance() {
        return distance;
    }

    public String getStatus() {
        return status;
    }

    public int getTraveltime() {
        return traveltime;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTraveltime(int traveltime) {
        this.traveltime = traveltime;
    }
}
