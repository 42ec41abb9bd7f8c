package fenmera.truck.utils;

public class StringRepeater {

    /**
     * Returns str written count times in a row, or "" when count is 0 or less.
     */
    public static String repeat(String str, int count) {
        if (count <= 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder(str.length() * count);
        for (int i = 0; i < count; i++) {
            builder.append(str);
        }
        return builder.toString();
    }
}
