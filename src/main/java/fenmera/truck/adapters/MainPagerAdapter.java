/*
 * Supplies four fixed pages and their titles to a view pager. getItem builds a new fragment for
 * each requested position and also stores it in the matching field, so each field holds the latest
 * instance created for its page.
 */
package fenmera.truck.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import fenmera.truck.fragments.FragmentHistory;
import fenmera.truck.fragments.FragmentLookup;
import fenmera.truck.fragments.FragmentNanuriNew;
import fenmera.truck.fragments.FragmentThree;

/**
 * 메인뷰페이저
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must equal the length of mTabTitle, or getPageTitle will index past the array.
     */
    private static final int TAB_COUNT = 4;
    private String[] mTabTitle = {"화물정보", "배차내역", "화물등록","나누리"};
    private FragmentLookup mFragmentLookup;
    private FragmentHistory mFragmentHistory;
    private FragmentThree mFragmentOrder;
    private FragmentNanuriNew mFragmentNanuriNew;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return mFragmentLookup = FragmentLookup.newInstance();
            case 1:
                return mFragmentHistory = FragmentHistory.newInstance();
            case 2:
                return mFragmentOrder = FragmentThree.newInstance();
            // Position 3, and any other value, yields the last page.
            default:
                return mFragmentNanuriNew = FragmentNanuriNew.newInstance();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabTitle[position];
    }

    @Override
    public int getCount() {
        return TAB_COUNT;
    }
}
