/*
 * Default text sizes and colors for the UpLoadNm, DnLoadNm, Fee, Goods, CarType and Pay fields,
 * which FontSet returns when no value is stored under the matching key; colors are parsed to ARGB
 * ints once, when the class loads.
 */
package fenmera.truck.etc;

import android.graphics.Color;

public class DefaultFont {

    public static float CarTypeSize = 18;
    public static float DnLoadNmSize = 20;
    public static float FeeSize = 14;
    public static float GoodsSize = 14;
    public static float PaySize = 18;
    public static float UpLoadNmSize = 20;

    public static int UpLoadNmColor = Color.parseColor("#0f3d40");
    public static int DnLoadNmColor = Color.parseColor("#0f3d40");
    public static int FeeColor = Color.parseColor("#5e5e5e");
    public static int GoodsColor = Color.parseColor("#5e5e5e");
    public static int CarTypeColor = Color.parseColor("#0f3d40");
    public static int PayColor = Color.parseColor("#973d40");
}
