/*
 * Shows a full-window grid of area names at one level chosen by the caller and returns the name
 * that was tapped. onCreate binds the views and sizes the window. init then reads the intent
 * extras, sets the header and grid width and calls getData. getData fills items from a fixed list
 * of seventeen top-level names at depth 0, or from a network lookup keyed by sido, or by sido and
 * gungu. The adapter reads the shared items list, and a tap packs the depth and chosen name into
 * an AddressVo returned with RESULT_OK under "addressVo".
 */
package fenmera.truck;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.objects.AddressVo;
import fenmera.truck.objects.CodeVo;
import fenmera.truck.utils.RetrofitClient;

public class ActivityAddrSelect extends BaseActivity {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.llProgressBar) LinearLayout llProgressBar;
    @BindView(R.id.llResultError) LinearLayout llResultError;

    @BindView(R.id.tvPopupType) TextView tvPopupType;
    @BindView(R.id.tvPopupTitle) TextView tvPopupTitle;

    @BindView(R.id.tvResultErrorMsg) TextView tvResultErrorMsg;

    AddressAdapter adapter;

    int loadingType = 0; // 0=하차, 1=상차
    int depth = 0; // 0=시도, 1=시군구, 2=읍면동
    String sido = "";
    String gungu = "";
    /**
     * Raw list that the adapter reads by index; only String names are added to it, and
     * onBindViewHolder and the click handler cast each entry back to String.
     */
    ArrayList items = new ArrayList();

    /**
     * Ends the loading state. The error panel, hidden by showProgress, comes back only on failure
     * or when no names were collected, each with its own message, so a successful non-empty load
     * leaves it hidden.
     */
    private void hideProgress(boolean isFailed) {
        llProgressBar.setVisibility(View.GONE);
        boolean isEmpty = items.size() == 0;

        if(isFailed) {
            llResultError.setVisibility(View.VISIBLE);
            tvResultErrorMsg.setText(getString(R.string.address_select_error));
        } else if(isEmpty) {
            llResultError.setVisibility(View.VISIBLE);
            tvResultErrorMsg.setText(getString(R.string.address_select_empty));
        }
    }



    private void init() {
        // The extras come from the caller: type picks the header label, depth the level, and sido
        // and gungu are the parent names passed to the lookups at depths 1 and 2.
        loadingType = getIntent().getIntExtra("type", 0);
        depth = getIntent().getIntExtra("depth", 0);
        sido = getIntent().getStringExtra("sido");
        gungu = getIntent().getStringExtra("gungu");

        tvPopupType.setText(loadingType == 1 ? "[상차]" : "[하차]");

        // Column count follows the level: four for the short top-level names, three for the longer
        // names below. A depth outside 0 to 2 keeps four columns and the layout's own title.
        int spanCount = 4;
        if(depth == 0) {
            tvPopupTitle.setText("시·도 선택"); spanCount = 4;
        } else if(depth == 1) {
            tvPopupTitle.setText("시·군·구 선택"); spanCount = 3;
        } else if(depth == 2) {
            tvPopupTitle.setText("읍·면·동 선택"); spanCount = 3;
        }

        adapter = new AddressAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        recyclerView.setAdapter(adapter);

        // Runs after the adapter is attached because getData notifies it once items are filled.
        getData();
    }

    private void setLayout() {
        getWindow().setBackgroundDrawable(null);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setFinishOnTouchOutside(false);
    }

    private void showProgress() {
        llProgressBar.setVisibility(View.VISIBLE);
        llResultError.setVisibility(View.GONE);
    }

    public void getData() {
        showProgress();

        // The depth 0 list is fixed here and needs no request, so the grid fills at once.
        String[] defaultAddr = { "서울", "경기", "인천", "광주", "대구", "대전", "부산", "울산", "세종", "강원", "충남", "충북", "경남", "경북", "전남", "전북", "제주" };

        if (depth == 0) {
            for(String addr : defaultAddr) {
                items.add(addr);
            }

            hideProgress(false);

            adapter.notifyDataSetChanged();
        } else if (depth == 1) {
            RetrofitClient.getRetro().getLocationDetail(sido).enqueue(new Callback<List<CodeVo>>() {
                @Override
                public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
                    if(response.isSuccessful()) {
                        List<CodeVo> codeVos = response.body();
                        // Names that are null or a single character long are dropped; for example
                        // a one-character codeName never reaches the grid.
                        for(CodeVo codeVo : codeVos) {
                            if(codeVo.codeName != null && codeVo.codeName.length() > 1) {
                                items.add(codeVo.codeName);
                            }
                        }

                        hideProgress(false);

                        adapter.notifyDataSetChanged();
                    } else {
                        hideProgress(true);
                    }
                }

                @Override
                public void onFailure(Call<List<CodeVo>> call, Throwable t) {
                    hideProgress(true);
                }
            });
        } else if (depth == 2) {
            // Same handling as the depth 1 request, but the lookup is narrowed by both sido and
            // gungu.
            RetrofitClient.getRetro().getLocationDetail2(sido, gungu).enqueue(new Callback<List<CodeVo>>() {
                @Override
                public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
                    if(response.isSuccessful()) {
                        List<CodeVo> codeVos = response.body();
                        for(CodeVo codeVo : codeVos) {
                            if(codeVo.codeName != null && codeVo.codeName.length() > 1) {
                                items.add(codeVo.codeName);
                            }
                        }

                        hideProgress(false);

                        adapter.notifyDataSetChanged();
                    } else {
                        hideProgress(true);
                    }
                }

                @Override
                public void onFailure(Call<List<CodeVo>> call, Throwable t) {
                    hideProgress(true);
                }
            });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addr_select);

        // Binding must follow setContentView and precede init, which uses the bound views at once.
        ButterKnife.bind(this);

        setLayout();
        init();
    }

    @OnClick(R.id.ivPopupClose)
    public void clickIvPopupClose() {
        finish();
    }

    public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            String addr = (String)items.get(position);
            if(addr != null) {
                // Font shrinks with name length so long names fit the cell: a two-character name
                // like 경기 gets 14sp, a seven-character name 13sp, and nine or more characters
                // 12sp.
                if(addr.length() > 8) {
                    holder.tvAddr.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else if(addr.length() > 6) {
                    holder.tvAddr.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                } else {
                    holder.tvAddr.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            }

            holder.tvAddr.setText(addr);

            holder.llRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's current position is read at tap time rather than the bound
                    // position, which can be stale after the list changes.
                    int index = holder.getAdapterPosition();

                    AddressVo addressVo = new AddressVo();
                    addressVo.depth = depth;
                    // Only the name field matching the current level is set, and depth travels
                    // with it in the AddressVo.
                    if(depth == 0) {
                        addressVo.siNm = (String)items.get(index);
                    } else if(depth == 1) {
                        addressVo.sggNm = (String)items.get(index);
                    } else if(depth == 2) {
                        addressVo.emdNm = (String)items.get(index);
                    }

                    Intent intent = new Intent();
                    intent.putExtra("addressVo", addressVo);
                    setResult(RESULT_OK, intent);

                    finish();
                }
            });
        }

        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each cell uses row_address_box, inflated against the parent for its layout params
            // but not attached, as RecyclerView attaches it itself.
            View view = LayoutInflater.from(ActivityAddrSelect.this).inflate(R.layout.row_address_box, parent, false);
            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.llRow) LinearLayout llRow;
            @BindView(R.id.tvAddr) TextView tvAddr;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
