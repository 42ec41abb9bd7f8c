/*
 * Displays a read-only profile screen. onCreate inflates the layout, binds the views through
 * ButterKnife, sets up the toolbar and title, and then calls init. init copies fields of the
 * UserVo returned by DB.get().getUserDB for the inherited realm into the bound TextViews, along
 * with the device phone number and the app version name.
 */
package fenmera.truck;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fenmera.truck.realmObjects.UserVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.PhoneUtil;
import fenmera.truck.utils.Util;

@Deprecated
public class MyInfoActivity extends ToolBarActivity {

    @BindView(R.id.tv_group)
    TextView tvGroup;
    @BindView(R.id.tv_center_call)
    TextView tvCenterCall;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_car_info)
    TextView tvCarInfo;
    @BindView(R.id.tv_ton)
    TextView tvTon;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.tvValName)
    TextView tvValName;
    @BindView(R.id.tvValAccount)
    TextView tvValAccount;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    /**
     * Reads every bound TextView, so it may run only after ButterKnife.bind has filled them;
     * called earlier, each field would still be null.
     */
    private void init() {
        UserVo userDB = DB.get().getUserDB(realm);
        tvGroup.setText(userDB.centerName);
        tvCenterCall.setText(userDB.centerTelno);
        tvId.setText(userDB.userID);

        tvCarInfo.setText(String.valueOf(userDB.carNo));
        tvTon.setText(userDB.carType);
        tvPhoneNum.setText(PhoneUtil.getPhoneNum());
        tvValName.setText(userDB.vaccBankNM);
        tvValAccount.setText(userDB.vaccAccount);
        tvVersion.setText(Util.getVersionName(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinfo);
        ButterKnife.bind(this);
        initToolBar();
        getSupportActionBar().setTitle("내정보");
        init();
    }
}
