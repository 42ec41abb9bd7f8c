/*
 * Shows one vehicle's fuel records for a date range and lets the user change the range, open a
 * record for editing or add a new one. onCreate binds the views, and initView reads the summary
 * object and the yyyyMMdd start and end dates from the intent. onResume, pull-to-refresh and each
 * accepted date pick call getList, which fetches records from the server, sorts them by mileage,
 * fills the totals and refreshes the adapter. CarAdapter reads carAccountList directly, so
 * replacing that list and notifying the adapter must happen together.
 */
package fenmera.truck;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import fenmera.truck.utils.DB;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.TextUtil;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener so that a pull gesture calls onRefresh; the
 * listener is registered in onCreate.
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class CarFuelHistoryActivity extends ToolBarActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.btnStartDate)
    Button btnStartDate;
    @BindView(R.id.btnEndDate)
    Button btnEndDate;
    @BindView(R.id.parant)
    LinearLayout linearLayout;
    @BindView(R.id.refleshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rvNanuri)
    RecyclerView rvLookup;
    @BindView(R.id.btnCarReg)
    TextView btnCarReg;
    @BindView(R.id.tvTotalCar)
    TextView tvTotalCar;
    @BindView(R.id.tvTotalSum)
    TextView tvTotalSum;
    @BindView(R.id.tvNoSearch)
    TextView tvNoSearch;

    /**
     * Hold the same days as startDate and endDate; they supply the pickers' initial day and the
     * button labels.
     */
    private Calendar mCalendarStartDate;
    private Calendar mCalendarEndDate;
    CarAdapter carAdapter;
    CarAccountSummVo carAccountSummary;

    /**
     * Raw List: entries are cast to CarAccountVo on read, and the list is cast to an ArrayList of
     * Parcelable when put in an intent, so it must be an ArrayList of Parcelable CarAccountVo
     * objects.
     */
    List carAccountList;
    /**
     * Filled with the same records as carAccountList after each successful fetch and cleared with
     * it.
     */
    List filteredList;
    /**
     * Used by getList as its loop counter, so after a fetch it holds the record count.
     */
    int itemIndex = 0;

    /**
     * Groups thousands with commas and shows no fraction, e.g. 1234567 becomes 1,234,567.
     */
    DecimalFormat priceFormat = new DecimalFormat("###,###,###");
    SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Row label: dotted date followed by the short weekday name in the default locale.
     */
    SimpleDateFormat rowDateFormat = new SimpleDateFormat("yyyy.MM.dd(E)");
    String startDate;
    String endDate;

    /**
     * Creates the lists and the adapter before any fetch, so getItemCount and getList never meet a
     * null list, then reads the intent extras. A start or end date that does not parse throws
     * ParseException out of this method, and the steps after it are skipped.
     */
    private void initView() throws ParseException {

        carAccountList = new ArrayList<>();
        filteredList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvLookup.setLayoutManager(layoutManager);
        rvLookup.setNestedScrollingEnabled(true);
        rvLookup.setItemAnimator(new ItemAnimator());
        carAdapter = new CarAdapter();
        rvLookup.setAdapter(carAdapter);

        // getList reads mainSeq from this object, so the intent that starts this screen must carry
        // it.
        carAccountSummary = getIntent().getParcelableExtra("CarAccountSummVo");

        mCalendarStartDate = Calendar.getInstance();
        mCalendarEndDate = Calendar.getInstance();

        startDate = getIntent().getStringExtra("startDate");
        // The calendar is set from the parsed date so the picker opens on it; the string itself
        // stays in startDate for the range checks and the request.
        mCalendarStartDate.setTime(compactDateFormat.parse(startDate));
        btnStartDate.setText(TextUtil.getTextDateYo(mCalendarStartDate));

        endDate = getIntent().getStringExtra("endDate");
        mCalendarEndDate.setTime(compactDateFormat.parse(endDate));
        btnEndDate.setText(TextUtil.getTextDateYo(mCalendarEndDate));



    }

    @OnClick(R.id.ivBack)
    public void OnBackPressed() {
        onBackPressed();
    }

    /**
     * Inner class so it reads the activity's list and formatters directly; it keeps no data of its
     * own, so whoever replaces carAccountList must call notifyDataSetChanged.
     */
    public class CarAdapter extends RecyclerView.Adapter<CarAdapter.ViewHolder> {
        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
            final CarAccountVo data = (CarAccountVo) carAccountList.get(position);

            String day = data.getAccountDate();
            String dayYoil = null;

            // If accountDate does not match yyyyMMdd, the error is printed and dayYoil stays null,
            // which is what the date view then receives.
            try {
                Date date = compactDateFormat.parse(day);
                dayYoil = rowDateFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            viewHolder.tvAccountDate.setText(dayYoil);
            // priceFormat shows no decimals, so a sumPrice of 55000 appears as 55,000원.
            viewHolder.tvSumPrice.setText(priceFormat.format(data.getSumPrice()) + "원");
            viewHolder.tvUnitPrice.setText(priceFormat.format(data.getUnitPrice()) + "원");

            // Two decimals, e.g. 9.876 becomes 9.88Km/L; String.format uses the default locale, so
            // the decimal separator can differ between devices.
            String formatted = String.format("%.2f", data.getFuelCost());
            viewHolder.tvFuelCost.setText(formatted + "Km/L");

            // 소수점 둘째 자리까지 반올림
            float refuelingAmount = data.getRefuelingAmount().floatValue();
            // Scale, round, unscale: 45.678 becomes 4567.8, then 4568, then 45.68. The double is
            // printed as Java prints it, so 45.5 appears as 45.5L, not 45.50L.
            double round = Math.round(refuelingAmount * 100.0F) / 100.0;
            viewHolder.tvRefuelingAmount.setText(round + "L");
            viewHolder.tvCarMileage.setText(priceFormat.format(data.getCarMileage()) + "Km");

            viewHolder.itemView.setTag(position);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(carAccountList.size() > 0){
                        Intent intent = new Intent(CarFuelHistoryActivity.this, CarFuelHistoryEditActivity.class);
                        // After the sort, the previous entry has no higher mileage than this one
                        // and the next entry has no lower mileage. The first row omits LowestVo,
                        // the last row omits MaximumVo, and a one-row list sends neither.
                        if(position != 0) {
                            if (carAccountList.get(position - 1) != null) {
                                intent.putExtra("LowestVo", (Parcelable) carAccountList.get(position - 1));
                            }
                        }
                        if(position != carAccountList.size() -1) {
                            if (carAccountList.get(position +1 ) != null) {
                                intent.putExtra("MaximumVo", (Parcelable) carAccountList.get(position + 1));
                            }
                        }

                        if (carAccountList.size() != 0) {
                            // The editor receives the whole list; the cast requires carAccountList
                            // to be an ArrayList at runtime.
                            intent.putParcelableArrayListExtra("CarAccountList", (ArrayList<? extends Parcelable>) carAccountList);
                        }
                        if (data != null) {
                            intent.putExtra("CarAccountVo", data);
                        }
                        startActivity(intent);
                    }else{
                        // Not reached now that an emptied list is shown at once; the editor
                        // would receive only the summary.
                        Intent intent = new Intent(CarFuelHistoryActivity.this, CarFuelHistoryEditActivity.class);
                        if (carAccountSummary != null) {
                            intent.putExtra("CarAccountSummVo", carAccountSummary);
                        }
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int arg1) {
            // Inflated against parent for layout parameters but not attached; RecyclerView
            // attaches the row itself.
            View v = LayoutInflater.from(CarFuelHistoryActivity.this).inflate(R.layout.row_car3, parent, false);
            return new ViewHolder(v);
        }

        /**
         * Its annotated fields are filled by ButterKnife.bind in the constructor through the
         * matching ViewBinding class.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvAccountDate)
            TextView tvAccountDate;
            @BindView(R.id.tvSumPrice)
            TextView tvSumPrice;
            @BindView(R.id.tvUnitPrice)
            TextView tvUnitPrice;
            @BindView(R.id.tvFuelCost)
            TextView tvFuelCost;
            @BindView(R.id.tvRefuelingAmount)
            TextView tvRefuelingAmount;
            @BindView(R.id.tvCarMileage)
            TextView tvCarMileage;
            @BindView(R.id.ivNanuri)
            ImageView ivNanuri;
            @BindView(R.id.ll_item)
            CardView itemLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public int getItemCount() {
            // The row count follows carAccountList, which is why initView creates that list before
            // it sets the adapter.
            return carAccountList.size();
        }
    }

    /**
     * Opens a picker on the current start date. The picked day is compared with endDate as
     * integers, which orders days correctly only while TextUtil.getDate yields the same yyyyMMdd
     * digits as the dates from the intent.
     */
    @OnClick(R.id.btnStartDate)
    public void ClickStartDate() {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onDateSet(DatePicker calendarDiaglog, int year, int monthOfYear, int dayOfMonth) {
                // A scratch calendar is used for the check, so mCalendarStartDate stays unchanged
                // when the pick is rejected.
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, monthOfYear, dayOfMonth);

                if (Integer.parseInt(TextUtil.getDate(calendar)) > Integer.parseInt(endDate)) {
                    // On rejection the toast says the start date cannot be later than the end
                    // date, and nothing is refetched.
                    Toast.makeText(CarFuelHistoryActivity.this, "시작일이 종료일보다 미래일수 없습니다.", Toast.LENGTH_SHORT).show();
                } else {
                    // An equal start and end pass the check and give a one-day range.
                    mCalendarStartDate.set(year, monthOfYear, dayOfMonth);
                    btnStartDate.setText(TextUtil.getTextDateYo(mCalendarStartDate));
                    startDate = TextUtil.getDate(mCalendarStartDate);
                    // Refetches with the new range; the label and startDate are updated before the
                    // request is sent.
                    getList();
                }
            }
        };

        // Calendar.MONTH is zero-based, which is what DatePickerDialog takes and what onDateSet
        // hands back to calendar.set.
        DatePickerDialog dateDialog = new DatePickerDialog(
                CarFuelHistoryActivity.this,
                dateSetListener,
                mCalendarStartDate.get(Calendar.YEAR),
                mCalendarStartDate.get(Calendar.MONTH),
                mCalendarStartDate.get(Calendar.DAY_OF_MONTH));

        dateDialog.show();
    }

    @OnClick(R.id.btnEndDate)
    public void ClickEndDate() {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker calendarDiaglog, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, monthOfYear, dayOfMonth);

                if (Integer.parseInt(startDate) > Integer.parseInt(TextUtil.getDate(calendar))) {
                    Toast.makeText(CarFuelHistoryActivity.this, "종료일이 시작일보다 과거일수 없습니다.", Toast.LENGTH_SHORT).show();
                } else {
                    mCalendarEndDate.set(year, monthOfYear, dayOfMonth);
                    btnEndDate.setText(TextUtil.getTextDateYo(mCalendarEndDate));
                    endDate = TextUtil.getDate(mCalendarEndDate);
                    getList();
                }
            }
        };

        DatePickerDialog dateDialog = new DatePickerDialog(
                CarFuelHistoryActivity.this,
                dateSetListener,
                mCalendarEndDate.get(Calendar.YEAR),
                mCalendarEndDate.get(Calendar.MONTH),
                mCalendarEndDate.get(Calendar.DAY_OF_MONTH));

        dateDialog.show();
    }

    @OnClick(R.id.btnCarReg)
    public void clickWrite() {
        Intent intent = new Intent(this, CarFuelHistoryRegActivity.class);
        if (carAccountList.size() != 0) {
            intent.putParcelableArrayListExtra("CarAccountList", (ArrayList<? extends Parcelable>) carAccountList);
        }
        intent.putExtra("CarAccountSummVo", carAccountSummary);
        startActivity(intent);
    }

    /**
     * Asynchronous: enqueue returns at once and Retrofit's callback runs later on Android's main
     * thread, where the views are updated. The car code read from the local store through DB must
     * parse as an int, or NumberFormatException is thrown before any request is made.
     */
    public void getList() {
        int carCode = Integer.parseInt(DB.get().getCarCode(realm));
        RetrofitClient.getRetro().getFuelList(carCode, carAccountSummary.mainSeq, 1, startDate, endDate).enqueue(new Callback<MainActivity.CarAccountData>() {
            @Override
            public void onResponse(Call<MainActivity.CarAccountData> call, Response<MainActivity.CarAccountData> response) {
                // A response that is not successful leaves the list and totals unchanged and shows
                // no message.
                if (response.isSuccessful()) {
                    MainActivity.CarAccountData result = response.body();
                    if (result.result) {
                        // Clearing here empties the list object the adapter last showed;
                        // carAccountList then refers to the list from the server.
                        carAccountList.clear();
                        filteredList.clear();
                        carAccountList = result.data;
                        // 같은 날짜든 아니든 주행거리(km) 순으로 정렬
                        Collections.sort(carAccountList, new Comparator<CarAccountVo>() {
                            @Override
                            public int compare(CarAccountVo o1, CarAccountVo o2) {
                                // Both branches give the same result, so only mileage decides the
                                // order; records with equal mileage keep the server's order
                                // because Collections.sort is stable.
                                if(o1.getAccountDate().equals(o2.getAccountDate())){
                                    return o1.getCarMileage().compareTo(o2.getCarMileage());
                                }
                                return o1.getCarMileage().compareTo(o2.getCarMileage());
                            }
                        });
                        filteredList.addAll(carAccountList);
                        // The count text reads 총 : N건, e.g. 총 : 3건 for three records.
                        tvTotalCar.setText("총 : " + carAccountList.size() + "건");
                        int fSum = 0;
                        for (itemIndex = 0; itemIndex < carAccountList.size(); itemIndex++) {
                            // intValue drops each record's fraction before adding, so sumPrice
                            // values of 1000.7 and 2000.6 add up to 3000.
                            fSum += ((CarAccountVo) carAccountList.get(itemIndex)).sumPrice.intValue();
                        }
                        tvTotalSum.setText("  " + priceFormat.format(fSum) + "원");
                        // Notified after the new list is in place so the rows rebind to the new
                        // data.
                        carAdapter.notifyDataSetChanged();
                        tvNoSearch.setVisibility(View.GONE);
                    } else {
                        // Empties the list the adapter reads and shows the no-result text with
                        // zero totals.
                        carAccountList.clear();
                        filteredList.clear();
                        carAdapter.notifyDataSetChanged();
                        tvNoSearch.setVisibility(View.VISIBLE);
                        tvTotalCar.setText("총 : 0 건");
                        tvTotalSum.setText("0 원");
                    }
                }
            }

            @Override
            public void onFailure(Call<MainActivity.CarAccountData> call, Throwable t) {
                // Network or conversion errors only show the call_center string; the list keeps
                // its last contents.
                Toast.makeText(CarFuelHistoryActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_car3);
        ButterKnife.bind(this);
        refreshLayout.setOnRefreshListener(this);
        try {
            initView();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        getList();
        // The spinner stops as soon as the request is queued, not when it returns, because getList
        // is asynchronous.
        refreshLayout.setRefreshing(false);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onResume() {
        super.onResume();
        getList();
    }
}
