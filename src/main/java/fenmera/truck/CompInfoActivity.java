/*
 * Fills one details screen from one of two server lookups, chosen by whether the launching intent
 * carries a "seq" extra. With "seq" it fetches company info for that key; without it, it fetches
 * call-center info for the code read from the local DB through the inherited realm. Both success
 * paths write the same nine bound text views and store the phone number in telNo. A transport
 * failure, a non-2xx status or a false result flag shows a toast and closes the activity, and
 * ButterKnife.bind runs before either request so the views exist when a reply arrives.
 */
package fenmera.truck;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.objects.CallCenterVo;
import fenmera.truck.objects.CompInfoVo;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.RetrofitClient;

public class CompInfoActivity extends ToolBarActivity {

    @BindView(R.id.tv_subject)
    TextView tv_subject;
    @BindView(R.id.tv_subject_num)
    TextView tv_subject_num;
    @BindView(R.id.tv_owner)
    TextView tv_owner;
    @BindView(R.id.tv_zipcode)
    TextView tv_zipcode;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_bussiness)
    TextView tv_bussiness;
    @BindView(R.id.tv_business_type)
    TextView tv_business_type;
    @BindView(R.id.tv_tel_num)
    TextView tv_tel_num;
    @BindView(R.id.tv_fax_num)
    TextView tv_fax_num;

    /**
     * Phone number of the record last shown; null until a successful reply has been displayed.
     */
    String telNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_callcenter);
        // Binding must come before the requests are queued, because the callbacks write straight
        // into these view fields.
        ButterKnife.bind(this);

        initToolBar();

        // A missing "seq" extra selects the call-center lookup; any non-null value, even an empty
        // string, selects the per-record lookup and its title.
        if(getIntent().getStringExtra("seq")==null) {
            getSupportActionBar().setTitle("콜센터");
            init();
        }else{
            getSupportActionBar().setTitle("화주정보");
            init(getIntent().getStringExtra("seq"));
        }
    }

    /**
     * Queues an asynchronous company-info request for seq; on Android, Retrofit delivers callbacks
     * on the main thread by default, so they can update views directly.
     */
    private void init(String seq) {

        RetrofitClient.getRetro().getCompInfo(seq).enqueue(new Callback<CompInfoData>() {
            @Override
            public void onFailure(Call<CompInfoData> call, Throwable t) {
                Toast.makeText(CompInfoActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onResponse(Call<CompInfoData> call, Response<CompInfoData> response) {
                // A non-2xx HTTP status is handled like a network failure: the generic
                // R.string.call_center toast, then the screen closes.
                if(!response.isSuccessful()){
                    Toast.makeText(CompInfoActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    CompInfoData data = response.body();
                    // A 2xx reply can still report result false; then the server's own msg is
                    // shown instead of the generic text.
                    if(data.result){
                        initView(data.data);
                    }else{
                        Toast.makeText(CompInfoActivity.this, data.msg, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }
        });

    }

    /**
     * Copies the nine fields into their views one to one and keeps the phone number for later use
     * on this screen.
     */
    private void initView(CompInfoVo vo){
        tv_subject.setText(vo.compName);
        tv_subject_num.setText(vo.bussRegNo);
        tv_owner.setText(vo.owner);
        tv_zipcode.setText(vo.bussZipcode);
        tv_address.setText(vo.bussAddr);
        tv_bussiness.setText(vo.bussItem);
        tv_business_type.setText(vo.bussType);
        tv_tel_num.setText(vo.telNo);
        tv_fax_num.setText(vo.faxNo);
        telNo = vo.telNo;
    }

    /**
     * Same flow as init(String), but the key comes from DB.get().getCcode(realm), so which
     * call-center record appears depends on locally stored state.
     */
    private void init() {

        RetrofitClient.getRetro().getCallCenterList(DB.get().getCcode(realm)).enqueue(new Callback<CallCenterData>() {
            @Override
            public void onFailure(Call<CallCenterData> call, Throwable t) {
                Toast.makeText(CompInfoActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onResponse(Call<CallCenterData> call, Response<CallCenterData> response) {
                if(!response.isSuccessful()){
                    Toast.makeText(CompInfoActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    CallCenterData data = response.body();
                    if(data.result){
                        initView(data.data);
                    }else{
                        Toast.makeText(CompInfoActivity.this, data.msg, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }
        });

    }

    /**
     * Mirror of initView(CompInfoVo) for the call-center payload; both must stay in step with the
     * same nine views.
     */
    private void initView(CallCenterVo vo){
        tv_subject.setText(vo.compName);
        tv_subject_num.setText(vo.bussRegNo);
        tv_owner.setText(vo.owner);
        tv_zipcode.setText(vo.bussZipcode);
        tv_address.setText(vo.bussAddr);
        tv_bussiness.setText(vo.bussItem);
        tv_business_type.setText(vo.bussType);
        tv_tel_num.setText(vo.telNo);
        tv_fax_num.setText(vo.faxNo);
        telNo = vo.telNo;
    }

    public class CallCenterData extends ResultVo {
        @Expose
        @SerializedName("data")
        public CallCenterVo data;
    }

    public class CompInfoData extends ResultVo {
        @Expose
        @SerializedName("data")
        public CompInfoVo data;
    }

}
