/*
 * Maps Korean text labels for the loading method and for mixed or single loads to drawable
 * resource ids, so screens can pick an icon from a stored label.
 */
package fenmera.truck.utils;

import fenmera.truck.R;

public class ResourceUtil {

    public static int getUploadMethod(String uploadMethod) {

        // Matches are exact and case-sensitive: a null label throws NullPointerException, and an
        // unknown label falls through to 0, which is no valid resource id.
        if(uploadMethod.equals("지게차")){
            return R.drawable.icon_auto;
        }else if(uploadMethod.equals("수작업")){
            return R.drawable.icon_hand;
        }else if(uploadMethod.equals("호이스트")) {
            return R.drawable.icon_hoist;
        }else if(uploadMethod.equals("크레인")) {
            return R.drawable.icon_crane;
        }else if(uploadMethod.equals("작업없음")){
            return R.drawable.icon_nohand;
        }


        return 0;
    }

    public static int getDockcha(String dockcha){

        // Only the exact label 혼적 selects the mixed icon, and any other string selects the
        // single-load icon.
        if(dockcha.equals("혼적")){
            return R.drawable.icon_mix;
        }else {
            return R.drawable.icon_alone;
        }

    }

    public static int getDockchalist(String dockcha){

        if(dockcha.equals("혼적")){
            return R.drawable.list_mix;
        }else {
            return R.drawable.list_alone;
        }

    }
}
