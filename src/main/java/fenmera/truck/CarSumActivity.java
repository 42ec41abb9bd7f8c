/*
 * Lists a car's account entries between a start and an end date taken from the launching intent,
 * with an entry count and a total price. getAllKindList fetches the entries through Retrofit on
 * create and again on every resume. It sorts them by account date, totals sumPrice and refreshes
 * the RecyclerView. A false result shows the empty-state text with zero totals, and a network
 * failure closes the screen. CarAdapter reads accountList directly and formats each row's date,
 * kind label and price.
 */
package fenmera.truck;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.etc.ItemAnimator;
import fenmera.truck.objects.CarAccountSummVo;
import fenmera.truck.objects.CarAccountVo;
import fenmera.truck.utils.CommonUtil;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.RetrofitClient;

/**
 * The class requires API level 24 (Android N) or newer, so lint flags any use of it from lower
 * levels.
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class CarSumActivity extends ToolBarActivity {

    @BindView(R.id.parant)
    LinearLayout linearLayout;
    @BindView(R.id.rvNanuri)
    RecyclerView rvLookup;

    @BindView(R.id.tvTotalCar)
    TextView tvTotalCar;
    @BindView(R.id.tvTotalSum)
    TextView tvTotalSum;
    @BindView(R.id.tvNoSearch)
    TextView tvNoSearch;

    CarAdapter adapter;
    String startDate, endDate;

    /**
     * Loop index for the total, reset to 0 before each summation.
     */
    int currentIndex = 0;
    private Calendar mCalendarEndDate, mCalendarStartDate;

    CarAccountSummVo summary;

    /**
     * items is refilled from accountList after each load, but the adapter itself reads
     * accountList.
     */
    List<CarAccountVo> items;
    List<CarAccountVo> accountList;

    DecimalFormat priceFormat = new DecimalFormat("###,###,###");
    SimpleDateFormat dateParser = new SimpleDateFormat("yyyyMMdd");
    /**
     * Both formats use the device's default locale, so the weekday shown by (E) follows that
     * locale.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd(E)");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_car7);
        ButterKnife.bind(this);
        // initView declares ParseException. It is caught and logged here so that onCreate still
        // goes on to read the intent and fetch.
        try {
            initView();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // These values are read before getAllKindList, which converts both dates with CommonUtil
        // for the query.
        summary = getIntent().getParcelableExtra("CarAccountSummVo");
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");

        getAllKindList();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetching again on resume refreshes the list when the user returns from another screen.
        getAllKindList();
    }

    private void getAllKindList() {
        // parseInt throws NumberFormatException if the stored car code isn't numeric text.
        int carCode = Integer.parseInt(DB.get().getCarCode(realm));

        // Each bound goes through parseByTimeStringToLong and then parseFullTime with "number", so
        // the server receives that form rather than the raw intent strings.
        RetrofitClient.getRetro().getAllKindList(carCode, KoreaLogis.get().getCarMainSeq(), CommonUtil.parseFullTime(CommonUtil.parseByTimeStringToLong(startDate), "number"), CommonUtil.parseFullTime(CommonUtil.parseByTimeStringToLong(endDate), "number")).enqueue(new Callback<MainActivity.CarAccountData>() {
            @Override
            public void onResponse(Call<MainActivity.CarAccountData> call, Response<MainActivity.CarAccountData> response) {

                if(response.isSuccessful()) {
                    int totalSum = 0;
                    MainActivity.CarAccountData carAccountData = response.body();
                    // A false result is handled as an empty list: both lists are cleared, the
                    // empty-state text is shown and the totals read zero.
                    if(carAccountData.result) {
                        accountList.clear();
                        items.clear();

                        // accountList is replaced by the response's list, which the adapter reads
                        // from here on.
                        accountList = carAccountData.data;

                        // Sorts ascending by the account date string. With yyyyMMdd text, string
                        // order matches date order, because year digits compare first, then month,
                        // then day.
                        Collections.sort(accountList, new Comparator<CarAccountVo>() {
                            @Override
                            public int compare(CarAccountVo carAccountVo, CarAccountVo t1) {
                                return carAccountVo.getAccountDate().compareTo(t1.getAccountDate());
                            }
                        });

                        items.addAll(accountList);

                        tvTotalCar.setText("총 : " + accountList.size() +"건");

                        currentIndex = 0;
                        // Adds every sumPrice as an int. For example, 35000 and 12000 give 47000,
                        // which priceFormat shows as 47,000원.
                        while (currentIndex < accountList.size()) {
                            totalSum += accountList.get(currentIndex).sumPrice.intValue();

                            currentIndex++;
                        }
                        tvTotalSum.setText("  " + priceFormat.format(totalSum) + "원");

                        // Notifying after accountList is replaced makes the adapter re-read its
                        // size and rows.
                        adapter.notifyDataSetChanged();

                        tvNoSearch.setVisibility(View.GONE);
                    } else {
                        accountList.clear();
                        items.clear();
                        adapter.notifyDataSetChanged();

                        tvNoSearch.setVisibility(View.VISIBLE);

                        tvTotalCar.setText("총 : 0 건");
                        tvTotalSum.setText("0 원");
                    }

                }
            }

            @Override
            public void onFailure(Call<MainActivity.CarAccountData> call, Throwable t) {
                // A network or conversion failure closes the screen.
                finish();
            }
        });
    }

    /**
     * Creates both lists and the adapter. This must run before any fetch callback, because the
     * callback clears the lists and notifies the adapter.
     */
    private void initView() throws ParseException {
        accountList = new ArrayList<>();
        items = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvLookup.setLayoutManager(layoutManager);
        rvLookup.setNestedScrollingEnabled(true);
        rvLookup.setItemAnimator(new ItemAnimator());

        adapter = new CarAdapter();
        rvLookup.setAdapter(adapter);
    }

    @OnClick(R.id.ivBack)
    public void OnBackPressed() {
        onBackPressed();
    }

    public class CarAdapter extends RecyclerView.Adapter<CarAdapter.ViewHolder> {

        @Override
        public int getItemCount() {
            // Counts accountList, the same list that onBindViewHolder reads, so positions always
            // match.
            return accountList.size();
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final CarAccountVo accountVo = accountList.get(position);

            String stringDate = accountVo.getAccountDate();
            String finalDate = null;
            // If the date is not in yyyyMMdd form, the error is logged and finalDate stays null,
            // so the row shows no date.
            try {
                Date date = dateParser.parse(stringDate);
                finalDate = dateFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            holder.tvAccountDate.setText(finalDate);
            holder.tvKindName.setText(getKindName(accountVo.getKindName()));
            // With the grouping pattern, a price of 1234567 shows as 1,234,567원.
            holder.tvSumPrice.setText(priceFormat.format(accountVo.getSumPrice()) + "원");

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated against parent but not attached, because RecyclerView attaches
            // rows itself.
            View itemView = LayoutInflater.from(CarSumActivity.this).inflate(R.layout.row_car6, parent, false);

            return new ViewHolder(itemView);
        }

        public class ViewHolder  extends RecyclerView.ViewHolder {

            @BindView(R.id.tvAccountDate)
            TextView tvAccountDate;
            @BindView(R.id.tvKindName)
            TextView tvKindName;
            @BindView(R.id.tvSumPrice)
            TextView tvSumPrice;
            @BindView(R.id.ivNanuri)
            ImageView ivNanuri;
            @BindView(R.id.ll_item)
            CardView itemLayout;

            public ViewHolder (View itemView) {
                super(itemView);

                // Fills the annotated fields through
                // CarSumActivity$CarAdapter$ViewHolder_ViewBinding.
                ButterKnife.bind(this, itemView);

            }
        }

    }

    /**
     * Maps a kind to its display label. "기타", "정비" and "보험" get longer labels, and any other value
     * falls back to "주유". A null kindName makes the switch throw NullPointerException.
     */
    private String getKindName(String kindName) {
        String name = "주유";

        switch (kindName) {
            case "기타" :
                name = "기타&소모품";
                break;
            case "정비" :
                name = "정비&수리";
                break;
            case "보험" :
                name = "보험&공과금";
                break;
        }

        return name;
    }

}
