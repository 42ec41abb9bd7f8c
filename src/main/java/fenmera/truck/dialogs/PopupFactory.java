/*
 * Builds androidx PopupMenus anchored to a view. Each menu is filled either from one of the fixed
 * label arrays below or from the names in a CodeVo list, and gets the caller's click listener.
 * Each getter returns the menu without showing it, so the caller must call show(). Only getCode
 * gives items distinct ids (list positions). The other menus add bare titles, so a listener can
 * tell their items apart only by title.
 */
package fenmera.truck.dialogs;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import java.util.List;

import fenmera.truck.objects.CodeVo;

public class PopupFactory {

    /**
     * Private label sets, each read only by its matching getter; a menu lists the labels in array
     * order.
     */
    private static String[] ArrDockcha = {"독차", "혼적"};
    private static String[] ArrHowPay = {"인수증", "선불", "착불", "송금", "카드"};
    private static String[] ArrPayDDay = {"미정", "5일", "10일", "15일"};
    private static String[] ArrStartTime = {"오늘", "내일", "예약", "즉시"};
    private static String[] ArrEndTime = {"오늘", "내일", "예약", "즉시"};
    /**
     * ArrEndTime_ holds the second and third labels of ArrEndTime, and ArrEndTime__ only the
     * third; the trailing comma in ArrEndTime__ adds no element.
     */
    private static String[] ArrEndTime_ = {"내일", "예약"};
    private static String[] ArrEndTime__ = {"예약",};
    /**
     * Seventeen labels, shown in this order by getSido.
     */
    private static String[] ArrSido = {"서울", "경기", "인천", "광주",
            "대구", "대전", "부산", "울산", "세종",
            "강원", "충남", "충북", "경남", "경북",
            "전남", "전북", "제주"};

    /**
     * These three arrays are public and not final, so other code can read, reassign or edit them,
     * and any change shows up in menus built afterwards.
     */
    public static String[] ArrFont = {"상차지", "하차지", "화물정보", "운임", "차종"};
    public static String[] ArrHow = {"수작업", "작업없음", "지게차", "호이스트", "크레인", "미정"};
    public static String[] ArrSort = {"전체", "공지사항", "화물소식", "자유게시판"};

    // Item ids are the list positions; codes with an empty name are skipped
    public static PopupMenu getCode(Context context, View anchor, List<CodeVo> codes, PopupMenu.OnMenuItemClickListener listener) {
        // The menu is only built here; showing it is left to the caller, as in every getter below.
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (int i = 0; i < codes.size(); i++) {
            if (codes.get(i).codeName.length() > 0) {
                // Because empty names are skipped, ids can have gaps: names "A", "", "B" give
                // items with ids 0 and 2, so getItemId() maps straight back through codes.get(id).
                // Group and order are both 0, so items keep list order.
                popupMenu.getMenu().add(0, i, 0, codes.get(i).codeName);
            }
        }
        popupMenu.setOnMenuItemClickListener(listener);
        return popupMenu;
    }

    public static PopupMenu getDockcha(Context context, View anchor, PopupMenu.OnMenuItemClickListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (String s : ArrDockcha) {
            // add(CharSequence) gives every item the same default id, so the listener must use
            // getTitle() to know the choice; this holds for every fixed-label menu below.
            popupMenu.getMenu().add(s);
        }
        popupMenu.setOnMenuItemClickListener(listener);
        return popupMenu;
    }

    public static PopupMenu getEndTime(Context context, View anchor, PopupMenu.OnMenuItemClickListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (String s : ArrEndTime) {
            popupMenu.getMenu().add(s);
        }
        popupMenu.setOnMenuItemClickListener(listener);
        return popupMenu;
    }

    public static PopupMenu getEndTime_(Context context, View anchor, PopupMenu.OnMenuItemClickListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (String s : ArrEndTime_) {
            popupMenu.getMenu().add(s);
        }
        popupMenu.setOnMenuItemClickListener(listener);
        return popupMenu;
    }

    public static PopupMenu getEndTime__(Context context, View anchor, PopupMenu.OnMenuItemClickListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (String s : ArrEndTime__) {
            popupMenu.getMenu().add(s);
        }
        popupMenu.setOnMenuItemClickListener(listener);
        return popupMenu;
    }

    public static PopupMenu getFont(Context context, View anchor, PopupMenu.OnMenuItemClickListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (String s : ArrFont) {
            popupMenu.getMenu().add(s);
        }
        popupMenu.setOnMenuItemClickListener(listener);
        return popupMenu;
    }

    public static PopupMenu getHowEnd(Context context, View anchor, PopupMenu.OnMenuItemClickListener listener) {
        // getHowEnd and getHowStart build identical menus from ArrHow; only the listener the
        // caller passes tells them apart.
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (String s : ArrHow) {
            popupMenu.getMenu().add(s);
        }
        popupMenu.setOnMenuItemClickListener(listener);
        return popupMenu;
    }

    public static PopupMenu getHowPay(Context context, View anchor, PopupMenu.OnMenuItemClickListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (String s : ArrHowPay) {
            popupMenu.getMenu().add(s);
        }
        popupMenu.setOnMenuItemClickListener(listener);
        return popupMenu;
    }

    public static PopupMenu getHowStart(Context context, View anchor, PopupMenu.OnMenuItemClickListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (String s : ArrHow) {
            popupMenu.getMenu().add(s);
        }
        popupMenu.setOnMenuItemClickListener(listener);
        return popupMenu;
    }

    public static PopupMenu getPayDDay(Context context, View anchor, PopupMenu.OnMenuItemClickListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (String s : ArrPayDDay) {
            popupMenu.getMenu().add(s);
        }
        popupMenu.setOnMenuItemClickListener(listener);
        return popupMenu;
    }

    public static PopupMenu getSido(Context context, View anchor, PopupMenu.OnMenuItemClickListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (String s : ArrSido) {
            popupMenu.getMenu().add(s);
        }
        popupMenu.setOnMenuItemClickListener(listener);
        return popupMenu;
    }

    public static PopupMenu getSort(Context context, View anchor, PopupMenu.OnMenuItemClickListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        // ArrSort is public, so edits made elsewhere change this menu's entries.
        for (String s : ArrSort) {
            popupMenu.getMenu().add(s);
        }
        popupMenu.setOnMenuItemClickListener(listener);
        return popupMenu;
    }

    public static PopupMenu getStartTime(Context context, View anchor, PopupMenu.OnMenuItemClickListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (String s : ArrStartTime) {
            popupMenu.getMenu().add(s);
        }
        popupMenu.setOnMenuItemClickListener(listener);
        return popupMenu;
    }

}
