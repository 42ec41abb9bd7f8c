/*
 * Shows one of two child screens in llContainer, an order list or an order registration form. Two
 * buttons switch between them and recolour the selected one. onCreateView binds the views,
 * subscribes the fragment to the shared Otto bus, and shows the order list first; onDestroy
 * unsubscribes it. A copy event from the bus opens the registration form built from that event.
 */
package fenmera.truck.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import fenmera.truck.MyOrderDetailActivity;
import fenmera.truck.R;
import fenmera.truck.etc.BusProvider;

public class FragmentThree extends FragmentBase {

    @BindView(R.id.btnInfo)
    Button btnInfo;
    @BindView(R.id.btnReg)
    Button btnReg;
    @BindView(R.id.llContainer)
    FrameLayout llContainer;

    public static FragmentThree newInstance() {
        Bundle args = new Bundle();
        FragmentThree fragment = new FragmentThree();
        fragment.setArguments(args);
        return fragment;
    }

    public FragmentThree() {
    }

    @OnClick(R.id.btnInfo)
    public void clickBtnInfo() {
        // replace swaps out whatever child is in llContainer, so repeated taps do not stack
        // fragments.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.llContainer, FragmentMyOrder.newInstance());
        transaction.commit();
        btnInfo.setBackgroundColor(getResources().getColor(R.color.color_selected_tab_color));
        btnReg.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }

    @OnClick(R.id.btnReg)
    public void clickBtnReg() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Passing null creates the form without copy data, unlike the bus path in copy.
        transaction.replace(R.id.llContainer, FragmentOrderReg2.newInstance(null));
        transaction.commit();
        btnInfo.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        btnReg.setBackgroundColor(getResources().getColor(R.color.color_selected_tab_color));
    }

    /**
     * Otto calls this for each posted OnClickCopy while the fragment is registered.
     * commitAllowingStateLoss lets the swap go through even after the fragment's state has been
     * saved, though the change may then be lost on restore.
     */
    @Subscribe
    public void copy(MyOrderDetailActivity.OnClickCopy onClickCopy) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.llContainer, FragmentOrderReg2.newInstance(onClickCopy));
        transaction.commitAllowingStateLoss();
        btnInfo.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        btnReg.setBackgroundColor(getResources().getColor(R.color.color_selected_tab_color));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_three, container, false);
        ButterKnife.bind(this, view);
        // Exceptions from registering are printed and ignored, so the view is still returned.
        try {
            BusProvider.getInstance().register(this);
        } catch (Exception e) {
            e.printStackTrace();

        }
        // The order list is the default child each time the view is created. The button colours
        // keep their layout values until a button is tapped.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.llContainer, FragmentMyOrder.newInstance());
        transaction.commit();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exceptions from unregistering are printed and ignored.
        try {
            BusProvider.getInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
