/*
 * Lists the selectable notification sounds, each pairing a display title with a raw resource id.
 * Settings code can build a title list for display and map a chosen title back to its sound.
 */
package fenmera.truck.objects;

import java.util.ArrayList;

import fenmera.truck.R;

public enum SettingBellEnum {

    BELL0("Beyond Doubt", R.raw.beyond_doubt),
    BELL1("Beyond Doubt2", R.raw.beyond_doubt2),
    BELL2("Open Ended", R.raw.open_ended),
    BELL3("Point Blank", R.raw.point_blank),
    BELL4("Eventually", R.raw.eventually),
    BELL5("Maybe One Day", R.raw.maybe_one_day),
    BELL6("Slow Spring Board", R.raw.slow_spring_board),
    BELL7("Happy New Year", R.raw.and_a_happy_new_year),
    BELL8("Arpeggio", R.raw.arpeggio),
    BELL9("Guitar", R.raw.this_guitar),
    BELL10("Oringz 436", R.raw.oringz_w436),
    BELL11("Oringz 437", R.raw.oringz_w437),;

    private String mTitleName;
    private int mFileId;

    SettingBellEnum(String title, int resId) {
        mTitleName = title;
        mFileId = resId;
    }

    /**
     * Scans values() in declaration order and compares titles exactly, so case matters. Returns
     * null when no title matches, including when bellTitle is null, so callers must check the
     * result before calling getFileId.
     */
    public static SettingBellEnum getBellSoundFromTitleName(String bellTitle) {
        for (SettingBellEnum bell : values())
            if (bell.getTitleName().equals(bellTitle)) return bell;

        return null;
    }

    /**
     * Builds a new list on each call with titles in declaration order, so index i corresponds to
     * values()[i].
     */
    public static ArrayList<String> getBellTitleList() {
        ArrayList<String> bellTitleList = new ArrayList<String>();

        for (SettingBellEnum bell : values())
            bellTitleList.add(bell.getTitleName());

        return bellTitleList;
    }

    public int getFileId() {
        return mFileId;
    }

    public String getTitleName() {
        return mTitleName;
    }
}
