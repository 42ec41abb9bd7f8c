/*
 * Shows one order, passed in the launching Intent, for a fixed time and then closes itself with a
 * slide animation. onCreate binds the views, schedules the timed finish and fills the views from
 * the order. The OK button reopens the app's launch activity and carries the same order with it.
 */
package fenmera.truck;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fenmera.truck.objects.OrderVo;
import fenmera.truck.utils.TextUtil;

@Deprecated
public class NewOrderActivity extends BaseActivity {

    @BindView(R.id.tvUpLoadNm)      TextView tvUpLoadNm;    // 상차지 주소
    @BindView(R.id.tvDnLoadNm)      TextView tvDnLoadNm;    // 하차지 주소
    @BindView(R.id.tvGoods)         TextView tvGoods;       // 물품명
    @BindView(R.id.tvFee)           TextView tvFee;         // 요금
    @BindView(R.id.tvDistance)      TextView tvDistance;    // 거리
    @BindView(R.id.tvCarType)       TextView tvCarType;     // 차종
    @BindView(R.id.tvCommission)    TextView tvCommission;  // 수수료
    @BindView(R.id.tvTime)          TextView tvTime;        // 시간

    @BindView(R.id.btnOk)           Button btnOk;           // 열기 버튼

    /**
     * Display time in milliseconds: 8000 closes the screen after eight seconds.
     */
    private final int SHOW_TIME = 8000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order);
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);

        ButterKnife.bind(this);

        // The Handler is created on the main thread in onCreate, so finish runs there after
        // SHOW_TIME.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
            }
        }, SHOW_TIME);

        init();
    }

    private void init() {
        // A missing extra gives null, and the first setText then throws a NullPointerException
        // that the catch below absorbs, leaving the views as laid out and the OK button without a
        // listener.
        final OrderVo order = getIntent().getParcelableExtra("order");

        try {
            tvUpLoadNm.setText(order.startAddr);
            tvDnLoadNm.setText(order.destAddr);
            // For example, header A, destHeader B and goodsName X produce [A/B]X.
            tvGoods.setText("[" + order.header + "/" + order.destHeader + "]" + order.goodsName);
            tvFee.setText(order.getChargeAMT());
            tvDistance.setText(TextUtil.getDistance(order.distance));
            tvCarType.setText(order.carTypeName + " " + order.carWeight);
            tvTime.setText(TextUtil.getTimeforList(order.time));

            // The commission view is made visible only when takeAMT is nonzero; otherwise it keeps
            // the visibility set by the layout.
            if (order.takeAMT != 0) {
                tvCommission.setVisibility(View.VISIBLE);
                tvCommission.setText("(" + order.getTakeAMT() + ")");
            }

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing launch activity forward, closing
                    // the activities above it, and the order is passed along to it.
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    launchIntent.putExtra("order", order);
                    startActivity(launchIntent);
                }
            });
        } catch (NullPointerException e) {

        }
    }
}
