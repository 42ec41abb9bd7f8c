/*
 * Shows a fixed table of maintenance items in a RecyclerView, with each check-list name paired by
 * index with an exchange-cycle string. onCreate sets the layout and binds the views, then calls
 * initData. initData turns each pair into a MaintenanceItemVo.Item, and only after mList is filled
 * does it call initView to attach the adapter. The inner CarAdapter reads mList directly for both
 * the item count and the row texts. All data comes from the two arrays; no request or stored value
 * is involved.
 */
package fenmera.truck;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import fenmera.truck.etc.ItemAnimator;
import fenmera.truck.objects.MaintenanceItemVo;

public class CarMaintenanceItemActivity extends ToolBarActivity {

    @BindView(R.id.rvNanuri)
    RecyclerView rvLookup;

    private CarAdapter mAdapter;
    private ArrayList<MaintenanceItemVo.Item> mList;

    /**
     * The two arrays are parallel, with 15 entries each. Entry i of the names belongs with entry i
     * of the cycles, so adding a name needs a cycle at the same index.
     */
    private String[] mCheckListItem = {
            "에어크리너 필터",
            "엔진오일 및 필터",
            "공조장치용 필터",
            "타이어 위치 교환",
            "브레이크 패드",
            "브레이크 호스",
            "구동벨트",
            "점화플러그",
            "브레이크 오일",
            "파워스티어링 오일",
            "연료필터",
            "에어컨 냉매",
            "배터리",
            "부동액",
            "타이밍벨트"
    };

    private String[] mExchangeCycleItem = {
            "10,000 km",
            "10,000 km",
            "10,000 km",
            "10,000 km",
            "10,000 km",
            "10,000 km",
            "30,000 km(1년)",
            "40,000 km(2년)",
            "30,000 km(2년)",
            "30,000 km",
            "30,000 km",
            "15,000 km",
            "40,000 km",
            "40,000 km",
            "80,000 km"
    };

    /**
     * Builds one item per name. For example, i = 0 pairs the first name with "10,000 km", and i =
     * 14 pairs the last with "80,000 km". The loop bound comes from mCheckListItem, so
     * mExchangeCycleItem must be at least as long or the index throws. initView runs last because
     * the attached adapter reads mList at once.
     */
    private void initData() {
        mList = new ArrayList<>();
        for (int i = 0; i < mCheckListItem.length; i++) {
            MaintenanceItemVo.Item data = new MaintenanceItemVo.Item();
            data.setCheckListName(mCheckListItem[i]);
            data.setExchangeCycle(mExchangeCycleItem[i]);
            mList.add(data);
        }
        initView();
    }


    @OnClick(R.id.ivBack)
    public void OnBackPressed() {
        onBackPressed();
    }


    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvLookup.setLayoutManager(manager);
        rvLookup.setNestedScrollingEnabled(true);
        rvLookup.setItemAnimator(new ItemAnimator());
        mAdapter = new CarAdapter();
        rvLookup.setAdapter(mAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up rvNanuri and
        // ivBack in the window and throws when either is absent.
        setContentView(R.layout.activity_maintenance_item);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public class CarAdapter extends RecyclerView.Adapter<CarAdapter.ViewHolder> {
        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            MaintenanceItemVo.Item item = mList.get(position);
            holder.tvCheckListName.setText(item.getCheckListName());
            holder.tvExchangeCycle.setText(item.getExchangeCycle());

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(CarMaintenanceItemActivity.this).inflate(R.layout.view_list_maintenance_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tvCheckListName)
            TextView tvCheckListName;

            @BindView(R.id.tvExchangeCycle)
            TextView tvExchangeCycle;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
