/*
 * Shows the list of bell sound titles from SettingBellEnum and lets the user pick one, for either
 * the message bell or the freight-registration bell, as chosen by the "bellStatus" intent extra.
 * onCreate binds the views, then initData loads the titles and mode, sets the toolbar title and
 * calls initView, which attaches a BellAdapter. Tapping a row passes the sound's file id to
 * Util.ring, hands its title to SP.setData under the key for the current mode and rebinds every
 * row. Each bind checks the row whose title equals what SP.getData returns for that key.
 */
package fenmera.truck;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import fenmera.truck.etc.ItemAnimator;
import fenmera.truck.objects.SettingBellEnum;
import fenmera.truck.utils.SP;
import fenmera.truck.utils.Util;

//알림음 설정
public class SettingBellActivity extends ToolBarActivity {
    @BindView(R.id.rvNanuri)
    RecyclerView rvLookup;

    private BellAdapter mAdapter;

    private ArrayList<String> mList;

    /**
     * 1 selects the message bell; any other value, including the default 0, selects the freight
     * bell.
     */
    private int bellStatus = 0;

    private void initData() {
        mList = SettingBellEnum.getBellTitleList();
        bellStatus = getIntent().getIntExtra("bellStatus", 0);
        if(bellStatus == 1) {
            getSupportActionBar().setTitle("메시지 알림음");
        } else {
            getSupportActionBar().setTitle("화물등록 알림음");
        }
        // mList must be filled before the adapter is attached, since getItemCount reads it.
        initView();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvLookup.setLayoutManager(layoutManager);
        rvLookup.setNestedScrollingEnabled(true);
        rvLookup.setItemAnimator(new ItemAnimator());

        mAdapter = new BellAdapter();
        rvLookup.setAdapter(mAdapter);
    }

    public class BellAdapter extends RecyclerView.Adapter<BellAdapter.ViewHolder> {
        int selectedPosition = -1;

        public BellAdapter() {
        }

        @Override
        public BellAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SettingBellActivity.this).inflate(R.layout.view_list_bell_item, parent, false);
            return new BellAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BellAdapter.ViewHolder holder, int position) {
            holder.tvBellTitle.setText(mList.get(position));
            holder.cvBellRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current position rather than the captured bind position,
                    // which can be stale after rows move; a holder bound at 2 and now shown at 3
                    // reports 3.
                    selectedPosition = holder.getAdapterPosition();
                    SettingBellEnum selectbell = SettingBellEnum.getBellSoundFromTitleName(mList.get(selectedPosition));

                    Util.ring(SettingBellActivity.this, selectbell.getFileId());

                    if(bellStatus == 1) {//메시지 알림음 설정이면
                        SP.setData(SettingBellActivity.this, "KOREALOGIS_setting_push_bell", selectbell.getTitleName());
                    } else {
                        SP.setData(SettingBellActivity.this, "KOREALOGIS_setting_freight_bell", selectbell.getTitleName());
                    }

                    // Rebinds every row so each checkbox is compared again with SP.getData, which
                    // unchecks the previous choice.
                    notifyDataSetChanged();
                }
            });

            // Each mode compares the row title with SP.getData for its own key and its own fixed
            // default title, so before any pick the row with that default title is the checked
            // one.
            if(bellStatus == 1) { //메시지 알림음 설정
                if(mList.get(position).equals(SP.getData(SettingBellActivity.this, "KOREALOGIS_setting_push_bell", "Point Blank"))){
                    holder.cbBell.setChecked(true);
                } else {
                    holder.cbBell.setChecked(false);
                }
            } else { // 화물등록 알림음 설정
                if(mList.get(position).equals(SP.getData(SettingBellActivity.this, "KOREALOGIS_setting_freight_bell", "Beyond Doubt"))) {
                    holder.cbBell.setChecked(true);
                } else {
                    holder.cbBell.setChecked(false);
                }
            }

        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.cvBellRow)
            CardView cvBellRow;
            @BindView(R.id.tvBellTitle)
            TextView tvBellTitle;
            @BindView(R.id.cbBell)
            CheckBox cbBell;

            public ViewHolder(final View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }



    /**
     * initToolBar runs before initData, which sets the action bar's title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_bell);
        ButterKnife.bind(this);

        initToolBar();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
