package fenmera.truck.utils;

import android.content.Context;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtil {

    /**
     * Turns a server date-time such as "2020-01-02 13:45:00", "2020-01-02 13:45" or "2020-01-02"
     * into epoch milliseconds, so two such strings can be compared as numbers. Only the digits are
     * read (year, month, day, then hour, minute, second if present; missing parts count as 0).
     * Returns 0 for null or a string that does not hold a date.
     */
    public static long parseByStringToLong(String dateTime) {
        if (dateTime == null) {
            return 0;
        }
        StringBuilder digits = new StringBuilder(dateTime.replaceAll("[^0-9]", ""));
        if (digits.length() < 8) {
            return 0;
        }
        if (digits.length() > 14) {
            digits.setLength(14);
        }
        while (digits.length() < 14) {
            digits.append('0');
        }
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss").parse(digits.toString()).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Epoch milliseconds of a "yyyyMMdd" date at local midnight. See parseByTimeStringToDate for
     * unreadable input.
     */
    public static long parseByTimeStringToLong(String yyyyMMdd) {
        return parseByTimeStringToDate(yyyyMMdd).getTime();
    }

    /**
     * Parses a "yyyyMMdd" date. Like TextUtil.getTextDate, an unreadable string gives the current
     * date instead.
     */
    public static Date parseByTimeStringToDate(String yyyyMMdd) {
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date();
        try {
            date = format.parse(yyyyMMdd);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Formats epoch milliseconds. type "요" gives the label form with the day of the week,
     * "yyyy.MM.dd(E)" (as TextUtil.getTextDateYo); "number" gives the "yyyyMMdd" form the server
     * takes; any other type gives the full "yyyy-MM-dd HH:mm:ss".
     */
    public static String parseFullTime(long time, String type) {
        String pattern;
        if ("요".equals(type)) {
            pattern = "yyyy.MM.dd(E)";
        } else if ("number".equals(type)) {
            pattern = "yyyyMMdd";
        } else {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
