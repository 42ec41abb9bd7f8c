/*
 * Holds two broadcast action strings and one permission name as reassignable static fields.
 */
package fenmera.truck.constants;

public class IntentFilters {
    public static String INTENT_FILTER_NEW = "kr.co.korealogis.zest.NEW";
    public static String INTENT_FILTER_UPDATE = "kr.co.korealogis.zest.UPDATE";

    public static String PERMISSION_NEW = "kr.co.korealogis.permission.NEW";

}
