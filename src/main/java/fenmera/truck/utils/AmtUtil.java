/*
 * Computes the insurance deduction on an amount and the pay left after it, with a separate
 * rounding rule for entries written on or after 2025-01-01.
 */
package fenmera.truck.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class AmtUtil {

    //산재보험
    public static int calInsurance(int amt, boolean check2025) {
        double ins = amt * 0.501;
        ins = ins * 0.0176;
        double insRound = Math.round(ins);
        double value = 0;
        if (check2025) {
            // The cast binds before the division, so this floors to tens: 1,000,000 gives 501,000
            // × 0.0176 = 8,817.6, rounded to 8,818, then 881, 8,810, and half of it, 4,405.
            value = (int) insRound/10;
        } else {
            // Takes 70% and rounds up to tens: 8,818 gives 6,172, then (6,172 + 9) / 10 = 618, so
            // 6,180 and a result of 3,090.
            value= ((int) (insRound * 0.7) + 9)/10;
        }
        value = Math.round(value)*10;
        value = value * 0.5;
        return (int) Math.round(value);
    }
    //산재보험 원으로 계산
    public static String calInsuranceInWon(int amt, String writeDate) {
        return TextUtil.InsertComma(String.valueOf(calInsurance(amt, check2025(writeDate))))+"원";
    }
    //지급액(산재보험빠진)
    public static int calPayApplyInsurance(int payAmt, String writeDate) {
        return payAmt - calInsurance(payAmt, check2025(writeDate));
    }
    //지급액(산재보험빠진)원으로 계산
    public static String calPayApplyInsuranceInWon(int amt, String writeDate) {
        return TextUtil.InsertComma(String.valueOf(amt - calInsurance(amt, check2025(writeDate))))+"원";
    }
    //2025년 이후 확인
    public static boolean check2025(String writeDate){
        if (writeDate!=null && writeDate.length()!=0) {
            DateFormat dateDetailFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            DateFormat format = new SimpleDateFormat("yyyyMMdd");
            try {
                // Null, empty or unparseable dates count as before 2025; "2025-03-01 10:00:00"
                // becomes 20250301, which passes.
                if (Integer.parseInt(format.format(dateDetailFormat.parse(writeDate))) >= 20250101) {
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        return false;
    }
}
