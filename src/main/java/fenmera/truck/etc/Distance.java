/*
 * Holds a road distance in meters and a travel time in minutes, as the unit labels show, and turns
 * them into display text. getViewStr reads the stored "fuel" price and chooses between a plain
 * distance-and-time text and a fuller one with an estimated fuel cost. The fuel estimate reparses
 * the text from getDistanceViewStr. A failed calculation zeroes the distance field, so later
 * getDistance calls return 0.
 */
package fenmera.truck.etc;

import java.text.DecimalFormat;

import fenmera.truck.KoreaLogis;
import fenmera.truck.utils.SP;
import fenmera.truck.utils.TextUtil;

public class Distance {

    private double distance;
    private double time;

    public double getDistance() {
        return distance;
    }

    public String getDistanceViewStr() {
        StringBuilder strBuf = new StringBuilder();
        // Over 1000 meters the value is shown in km with up to two decimals, e.g. 15250 gives
        // "15.25km"; 1000 or less is appended as a raw double, e.g. 800 gives "800.0m".
        if (distance > 1000) {
            strBuf.append(new DecimalFormat(".##").format(distance / 1000));
            strBuf.append("km");
        } else {
            strBuf.append(distance);
            strBuf.append("m");
        }
        return strBuf.toString();
    }

    public double getTime() {
        return time;
    }

    public String getTimeViewStr() {
        StringBuilder strBuf = new StringBuilder();
        // Over 60 minutes splits into hours and minutes, e.g. 135 gives "2시간15분"; exactly 60 stays
        // "60분". The cast applies to time before dividing, so fractional minutes are dropped.
        if (time > 60) {
            strBuf.append(Integer.toString((int) time / 60));
            strBuf.append("시간");
            strBuf.append(Integer.toString((int) time % 60));
            strBuf.append("분");
        } else {
            strBuf.append(Integer.toString((int) time));
            strBuf.append("분");
        }
        return strBuf.toString();
    }

    public CharSequence getViewStr() {
        StringBuilder strBuf = new StringBuilder();
        String fuelPrice = SP.getData(KoreaLogis.get(), "fuel", "0");
        fuelPrice = fuelPrice.replace(",", "");
        // The preference defaults to "0" when unset, so an unset price takes the plain branch at
        // the end.
        if (!fuelPrice.equals("0")) {
            String oil;
            String aveFuel = TextUtil.avgFuelEfficiency("1.5");
            try {
                String distanceStr = getDistanceViewStr();
                // Removing "km" before "m" leaves only the number; below 1000 that number is
                // meters and is divided by 1000. Litres are km over average efficiency, and cost
                // is price times litres, rounded to a whole number: price "1,500", efficiency 7.5
                // and 15250 m give 15.25 / 7.5 × 1500 = 3050.
                distanceStr = distanceStr.replace("km", "");
                distanceStr = distanceStr.replace("m", "");
                String fuelAmount = String.valueOf((distance > 1000 ? Double.valueOf(distanceStr) : Double.valueOf(distanceStr) / 1000) / Double.valueOf(aveFuel));
                oil = TextUtil.InsertComma(String.format("%.0f", Double.valueOf(fuelPrice) * Double.valueOf(fuelAmount)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // a failed calculation is marked by clearing the distance
                distance = 0;
                oil = null;
            } catch (Exception e) {
                distance = 0;
                e.printStackTrace();
                oil = null;
            }
            // A distance that was already 0 also lands here and shows the failure text, even with
            // no exception.
            if (distance == 0) {
                strBuf.append("소요시간 계산에 실패하였습니다");
            } else {
                strBuf.append("거리 : ");
                strBuf.append(getDistanceViewStr());
                strBuf.append("   ");
                strBuf.append("시간 : ");
                strBuf.append(getTimeViewStr());
                strBuf.append("   ");
                strBuf.append("\n");
                strBuf.append("유류비 : ");
                strBuf.append(oil + " 원");
                strBuf.append("\n");
                strBuf.append("[ 유가정보 : ");
                // The price is read again from storage, so it keeps the commas stripped for the
                // calculation.
                strBuf.append(SP.getData(KoreaLogis.get(), "fuel", "") + " 원 ,");
                strBuf.append("1.5톤 평균연비 : " + aveFuel + " km ]");
            }
        } else {
            strBuf.append("● 도로거리 : ");
            strBuf.append(getDistanceViewStr());
            strBuf.append("\n");
            strBuf.append("● 소요시간 : ");
            strBuf.append(getTimeViewStr());
            strBuf.append("   ");

        }
        return strBuf.toString();
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setTime(double time) {
        this.time = time;
    }
}
