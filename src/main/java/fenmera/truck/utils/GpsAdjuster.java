package fenmera.truck.utils;

/**
 * GpsAdjuster
 * 두 좌표 중 하나를 지정한 거리(미터)만큼 다른 좌표 쪽으로 이동시킨다.
 */
public class GpsAdjuster {

    //경도1 위도의 길이 상수(미터) = 111.32 * 1000
    private static final double K_LATITUDE_TO_METERS = 111320;

    // Adjust Borders.
    public static double[] getAdjustedCoordinates(double lon1, double lat1, double lon2, double lat2,
                                                  int adjust, double adjustdistance) {
        // dist[0] comes from the lon1/lon2 difference and dist[1] from the lat1/lat2 difference,
        // both in km on a 6371 km radius.
        double[] dist = getDistanceWidthHeight(lon1, lat1, lon2, lat2);

        double width = 0;
        if (dist[0] > dist[1]) {//가로가 세로보다 길 때
            width = 1;
        }

        // adjust 102 moves the first point and 103 the second; any other value returns the inputs
        // unchanged.
        if (adjust == 102) {
            // 첫 번째 좌표를 두 번째 좌표 쪽으로 이동
            if (width != 0) {
                // When dist[0] is larger the lon value moves, otherwise the lat value. The step of
                // adjustdistance meters goes toward the other point; equal values step downward.
                if (lon1 < lon2) {
                    lon1 = lon1 + getMoveLonDegree(adjustdistance, lat1);
                } else {
                    lon1 = lon1 - getMoveLonDegree(adjustdistance, lat1);
                }
            } else {
                if (lat1 < lat2) {
                    lat1 = lat1 + getMoveLatDegree(adjustdistance);
                } else {
                    lat1 = lat1 - getMoveLatDegree(adjustdistance);
                }
            }
        } else if (adjust == 103) {
            // 두 번째 좌표를 첫 번째 좌표 쪽으로 이동
            if (width != 0) {
                if (lon1 > lon2) {
                    lon2 = lon2 + getMoveLonDegree(adjustdistance, lat2);
                } else {
                    lon2 = lon2 - getMoveLonDegree(adjustdistance, lat2);
                }
            } else {
                if (lat1 > lat2) {
                    lat2 = lat2 + getMoveLatDegree(adjustdistance);
                } else {
                    lat2 = lat2 - getMoveLatDegree(adjustdistance);
                }
            }
        }

        return new double[] {lon1, lat1, lon2, lat2};
    }

    private static double[] getDistanceWidthHeight(double lon1, double lat1, double lon2,
                                                   double lat2) {
        double la1 = 0;
        double la2 = 0;
        double lo1 = 0;
        double lo2 = 0;

        la1 = Math.toRadians(lat1);
        la2 = Math.toRadians(lat2);
        lo1 = Math.toRadians(lon1);
        lo2 = Math.toRadians(lon2);

        double earth_r_y = 6371;        //지구 반지름 (km)
        double earth_r_x = 6371;        //지구 반지름 (km)

        //세로길이
        double result = (earth_r_y * 2) * Math.atan2(Math.sqrt(Math.sin((la2 - la1) / 2) * Math.sin((la2 - la1) / 2)),
                Math.sqrt(1 - Math.sin((la2 - la1) / 2) * Math.sin((la2 - la1) / 2)));
        //가로길이
        double result_x = (earth_r_x * 2) * Math.atan2(Math.sqrt(Math.cos((la1 + la2) / 2) * Math.cos((la1 + la2) / 2)
                * Math.sin((lo2 - lo1) / 2) * Math.sin((lo2 - lo1) / 2)), Math.sqrt(1 - Math.cos((la1 + la2) / 2) * Math.cos((la1 + la2) / 2)
                * Math.sin((lo2 - lo1) / 2) * Math.sin((lo2 - lo1) / 2)));

        return new double[] {result_x, result};
    }

    //이동거리(미터)를 경도 변화량으로 반환
    private static double getMoveLonDegree(double meters, double latitude) {
        // A degree shrinks by cos(latitude): 100 m at 60° is 100 / (111320 * 0.5), about 0.0018°.
        // Near ±90° the divisor nears zero.
        return meters / (K_LATITUDE_TO_METERS * Math.cos(Math.toRadians(latitude)));
    }

    //이동거리(미터)를 위도 변화량으로 반환
    private static double getMoveLatDegree(double meters) {
        // 100 m gives 100 / 111320, about 0.000898°.
        return meters / K_LATITUDE_TO_METERS;
    }
}
