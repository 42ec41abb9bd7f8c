/*
 * Static factories that return built but unshown dialogs: confirm prompts, message boxes, a
 * single-choice interval list and date pickers bounded at today. Callers show them and receive
 * choices through the listeners passed in; a null listener means that button just closes the
 * dialog.
 */
package fenmera.truck.dialogs;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Calendar;

/**
 * 다양한 다이얼로그를 한곳에 모아놓았다.
 */
public class DialogFactory {

    //화물자동수신 초
    public static String[] ArrSecond = {"5초", "10초", "20초"};

    /**
     * position is the initially checked index into ArrSecond (0 for "5초" through 2); the listener
     * gets the tapped index and must close the dialog itself, since list taps leave it open.
     */
    public static AlertDialog getAutoSecondDialog(Context context, int position, final DialogInterface.OnClickListener listener) {

        return new AlertDialog.Builder(context)
                .setTitle("화물내역 자동수신을 몇초마다 하시겠습니까?")
                .setSingleChoiceItems(ArrSecond, position, listener)
                .create();
    }

    public static AlertDialog getBachaDialog(Context context, final DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle("알림")
                .setMessage("배차 받으시겠습니까?")
                .setNegativeButton("취소", null)
                .setPositiveButton("확인", listener)
                .create();
    }

    /**
     * The picker opens on today's date; Calendar.MONTH is zero-based, which is what
     * DatePickerDialog expects. The maximum is now plus one second, so today stays selectable and
     * any later day is not.
     */
    public static DatePickerDialog getDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener listener) {
        Calendar cal = Calendar.getInstance();

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog picker = new DatePickerDialog(context, listener, year, month, day);
        picker.getDatePicker().setMaxDate(System.currentTimeMillis() + 1000);
        return picker;
    }

    public static DatePickerDialog getDatePickerPastDialog(Context context, DatePickerDialog.OnDateSetListener listener) {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog picker = new DatePickerDialog(context, listener, year, month, day);
        // The picker opens on today; a minimum of now minus one second leaves today selectable and
        // blocks every earlier day.
        picker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        return picker;
    }

    public static AlertDialog getDeleteDialog(Context context, final DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle("알림")
                .setMessage("초기화 하시겠습니까?")
                .setNegativeButton("취소", null)
                .setPositiveButton("확인", listener)
                .create();
    }

    /**
     * Single confirm button with no listener, so tapping it only closes the dialog; the back key
     * still cancels it.
     */
    public static AlertDialog getMsgDialog(Context context, String msg) {
        return new AlertDialog.Builder(context)
                .setTitle("알림")
                .setMessage(msg)
                .setPositiveButton("확인", null)
                .create();
    }

    /**
     * setCancelable(false) leaves the confirm button as the only way out, so listener is the one
     * place to react.
     */
    public static AlertDialog getMsgDialog_OnlyConfirm(Context context, String msg, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle("알림")
                .setMessage(msg)
                .setPositiveButton("확인", listener)
                .setCancelable(false)
                .create();
    }

    /**
     * Like the one-argument form but with a cancel button and not cancelable, so only the two
     * buttons close it.
     */
    public static AlertDialog getMsgDialog(Context context, String msg, final DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle("알림")
                .setMessage(msg)
                .setNegativeButton("취소", null)
                .setPositiveButton("확인", listener)
                .setCancelable(false)
                .create();
    }

    public static AlertDialog getMsgDialog(Context context, String msg, final DialogInterface.OnClickListener listener,
                                           final DialogInterface.OnClickListener negativeListener) {
        return new AlertDialog.Builder(context)
                .setTitle("알림")
                .setMessage(msg)
                .setNegativeButton("취소", negativeListener)
                .setPositiveButton("확인", listener)
                .setCancelable(false)
                .create();
    }
}
