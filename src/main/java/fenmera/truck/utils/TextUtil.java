/*
 * Formats numbers, dates, durations, distances and masked strings for display, and looks up a
 * fixed fuel-efficiency figure per truck weight class. Each method is a static helper with no
 * shared state. Every date method creates its own SimpleDateFormat in the device's default locale
 * and time zone.
 */
package fenmera.truck.utils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class TextUtil {

    public static String InsertComma(String data) {
        try {
            double d = Double.valueOf(data).doubleValue();
            // No fraction digits, so values are rounded half-even and grouped by thousands:
            // 1234567.6 becomes 1,234,568. Unparseable input, null included, is returned
            // unchanged.
            DecimalFormat df = new DecimalFormat("###,###,###,###");
            return df.format(d);
        } catch (Exception e) {

        }
        return data;
    }

    public static String getTextDate(String input){
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date();
        try {
            // Parsing is lenient, so an out-of-range month or day rolls over instead of failing;
            // on a parse error the current date is shown.
            date = format.parse(input);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        DateFormat format2 = new SimpleDateFormat("yyyy.MM.dd");
        return format2.format(date);
    }

    public static String getTextDate(Calendar cal){
        DateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(cal.getTime());
    }

    public static String getTextDateYo(Calendar cal){
        // E adds the abbreviated weekday name for the default locale in parentheses.
        DateFormat format = new SimpleDateFormat("yyyy.MM.dd(E)");
        return format.format(cal.getTime());
    }

    public static String getDate(Calendar cal){
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(cal.getTime());
    }

    public static String getNowDate(){
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        return format.format(new Date());
    }

    public static String getTime(){
        DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(new Date());
    }

    public static String getCurrentHH(){
        DateFormat format = new SimpleDateFormat("HH");
        return format.format(new Date());
    }
    public static String getCurrentHH_(){
        DateFormat format = new SimpleDateFormat("HH");
        // A literal 1 follows the hour, so at 09 o'clock this returns 091.
        return format.format(new Date())+"1";
    }

    /**
     * Keeps the first and last characters and puts between them what StringRepeater.repeat returns
     * for "x" and a count of strLen - 2, which is 3 for abcde.
     */
    public static String maskMiddle(String str) {
        if(str == null)
            return null;

        int strLen = str.length();
        if(strLen <= 2) {
            return str;
        }

        char first = str.charAt(0);
        char last = str.charAt(strLen-1);

        int maskedCharLen = 1;
        int numberOfMaskedChars = strLen - (maskedCharLen*2);

        StringBuilder maskedStrBuilder = new StringBuilder();
        maskedStrBuilder.append(first);
        String mask = StringRepeater.repeat("x", numberOfMaskedChars);
        maskedStrBuilder.append(mask);
        maskedStrBuilder.append(last);

        return maskedStrBuilder.toString();
    }

    public static String getSecretTel(String tel){
        StringBuilder stringBuilder = new StringBuilder(tel);

        // Overwrites indices 3 to 6 with x and keeps the length: abcdefgh becomes abcxxxxh. Input
        // shorter than 7 characters throws StringIndexOutOfBoundsException.
        stringBuilder.setCharAt(3,'x');
        stringBuilder.setCharAt(4,'x');
        stringBuilder.setCharAt(5,'x');
        stringBuilder.setCharAt(6,'x');

        return stringBuilder.toString();
    }

    public static String MoneyFormat(String number){

        try{
            BigDecimal bd = new BigDecimal(number);
            // The double value is rounded half-even and grouped by thousands: 1234.5 gives 1,234
            // and 1235.5 gives 1,236. Null or non-numeric text gives 0.
            DecimalFormat df = new DecimalFormat("#,###,###,###,###,###,###,###,##0");
            return df.format(bd.doubleValue());
        }catch (Exception e){
            return "0";
        }

    }

    public static String getTimeforAct(int time) {

        long hours = TimeUnit.MINUTES.toHours(time);
        // time is in minutes: 125 gives 2 hours and 125 - 120 = 5 minutes, so the result is 2h 5m.
        long minutes = TimeUnit.MINUTES.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(time));

        // hours is 0 whenever time is 0, so only a zero input returns an empty string.
        if(hours == 0 && time == 0){
            return "";
        }

        return hours + "h" + " "+ minutes +"m";
    }

    public static String getTimeforList(int time) {
        // Same split with Korean units and no zero check: 125 gives 2시5분, and 0 gives 0시0분.
        long hours = TimeUnit.MINUTES.toHours(time);
        long minutes = TimeUnit.MINUTES.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(time));

        return hours + "시" + minutes+"분";
    }

    public static String getTimeFormat(int time) {
        // Input is in seconds and is cut to whole minutes first: 7500 gives 125 minutes, then 2h
        // 5m. Anything under 60 seconds gives an empty string.
        time = time / 60;
        int h = time/60;
        int m = time%60;
        if(h == 0 && m == 0){
            return "";
        }
        return h + "h" + " "+ m +"m";
    }

    public static String getTimeFormatMin(int time) {
        // Whole hours from a minute count, truncated: 59 gives an empty string, and 125 gives 2.
        int h = time / 60;
        if(h == 0 ){
            return "";
        }
        return String.valueOf(h);
    }

    public static String avgFuelEfficiency(String weight){

        // Classes up to 1.5 give 7.7, 2.5 gives 6.6, 3.5 gives 6.0, 4.5 to 6.5 give 4.7, 7.5 to
        // 9.5 give 3.9, 11 to 13.5 give 2.8, and 14 to 25 give 2.5.
        if(weight.equals("0")){
            //전국트럭
            return "7.7";
        }else if(weight.equals("1")){
            //1톤트럭
            return "7.7";
        }else if(weight.equals("1.2")){
            //1.2톤트럭
            return "7.7";
        }else if(weight.equals("1.3")){
            //1.3톤트럭
            return "7.7";
        }else if(weight.equals("1.4")){
            //1.4톤트럭
            return "7.7";
        }else if(weight.equals("1.5")){
            //1.5톤트럭
            return "7.7";
        }else if(weight.equals("2.5")){
            //2.5톤트럭
            return "6.6";
        }else if(weight.equals("3.5")){
            //3.5톤트럭
            return "6.0";
        }else if(weight.equals("4.5")){
            //4.5톤트럭
            return "4.7";
        }else if(weight.equals("5.5")){
            //5.5톤트럭
            return "4.7";
        }else if(weight.equals("6.5")){
            //6.5톤트럭
            return "4.7";
        }else if(weight.equals("5")){
            //5톤트럭
            return "4.7";
        }else if(weight.equals("7.5")){
            //7.5톤트럭
            return "3.9";
        }else if(weight.equals("8")){
            //8톤트럭
            return "3.9";
        }else if(weight.equals("9.5")){
            //9.5톤트럭
            return "3.9";
        }else if(weight.equals("11")){
            //11톤트럭
            return "2.8";
        }else if(weight.equals("11.5")){
            //11.5톤트럭
            return "2.8";
        }else if(weight.equals("12")){
            //12톤트럭
            return "2.8";
        }else if(weight.equals("12.5")){
            //12.5톤트럭
            return "2.8";
        }else if(weight.equals("13")){
            //13톤트럭
            return "2.8";
        }else if(weight.equals("13.5")){
            //13.5톤트럭
            return "2.8";
        }else if(weight.equals("14")){
            //14톤트럭
            return "2.5";
        }else if(weight.equals("14.5")){
            //14.5톤트럭
            return "2.5";
        }else if(weight.equals("15")){
            //15톤트럭
            return "2.5";
        }else if(weight.equals("15.5")){
            //15.5톤트럭
            return "2.5";
        }else if(weight.equals("16")){
            //16톤트럭
            return "2.5";
        }else if(weight.equals("18")){
            //18톤트럭
            return "2.5";
        }else if(weight.equals("22")){
            //22톤트럭
            return "2.5";
        }else if(weight.equals("22.5")){
            //22.5톤트럭
            return "2.5";
        }else if(weight.equals("25")){
            //25톤트럭
            return "2.5";
        }else{
            // Matching is by exact string, so 1.0 or 5.0 miss the table and come back as given.
            return weight;
        }
    }

    public static String getDistance(Float distance){

        // Math.round takes the nearest whole km, halves rounded up, so 12.6 gives 13km.
        long _distance = Math.round(distance);

        String distanceStr = "";
        // The zero test uses the unrounded value, so 0.3 gives 0km and only exactly 0 gives an
        // empty string; a null distance throws on unboxing.
        if(distance == 0){
            distanceStr = "";
        }else {
            distanceStr = _distance + "km";
        }

        return distanceStr;
    }
}
